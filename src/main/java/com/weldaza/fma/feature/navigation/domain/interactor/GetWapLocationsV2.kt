/*
 * Fetches the owner's locations the same way GetWapLocations does, then marks each one as a
 * favorite when its id is among the ids from FavoriteService.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import app.counter.GetOwnerId
import app.model2.SuspendInvoker
import app.model2.WapLocationEntity
import app.params2.FindWapLocationsParam
import repository.FavoriteService
import repository.GlobalSettingsService
import request.WapLocationsRequest

class GetWapLocationsV2(
    private val getOwnerId: GetOwnerId,
    private val globalSettingsService: GlobalSettingsService,
    private val favoriteService: FavoriteService,
) : SuspendInvoker<WapLocationsRequest, List<WapLocationEntity>> {

    override suspend operator fun invoke(param: WapLocationsRequest?): List<WapLocationEntity> {
        val request = param ?: WapLocationsRequest()
        // The list is fetched before the favorites, and a failure in either call propagates with
        // nothing returned.
        val locations = globalSettingsService.getLocationListSuspend(
            FindWapLocationsParam(
                ownerId = getOwnerId().toInt(),
                count = request.count ?: Int.MAX_VALUE,
                sortOrder = request.sortOrder,
            )
        )
        val favoriteIds = favoriteService.getFavoriteIds()
        // Every entry is copied with isFavorite set, so an id missing from the favorites gets
        // false whatever it held before.
        return locations.map { it.copy(isFavorite = it.id in favoriteIds) }
    }
}
