/*
 * Fetches the owner's locations once through GlobalSettingsService, building the query from the
 * current owner id and an optional WapLocationsRequest.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import app.counter.GetOwnerId
import app.model2.SuspendInvoker
import app.model2.WapLocationEntity
import app.params2.FindWapLocationsParam
import repository.GlobalSettingsService
import request.WapLocationsRequest

class GetWapLocations(
    private val getOwnerId: GetOwnerId,
    private val globalSettingsService: GlobalSettingsService,
) : SuspendInvoker<WapLocationsRequest, List<WapLocationEntity>> {

    override suspend operator fun invoke(param: WapLocationsRequest?): List<WapLocationEntity> {
        // A null request falls back to a default WapLocationsRequest. A null count means no limit
        // and is sent as Int.MAX_VALUE.
        val request = param ?: WapLocationsRequest()
        return globalSettingsService.getLocationListSuspend(
            FindWapLocationsParam(
                ownerId = getOwnerId().toInt(),
                count = request.count ?: Int.MAX_VALUE,
                sortOrder = request.sortOrder,
            )
        )
    }

    /**
     * Same as invoke, but takes a request that can't be null.
     */
    suspend fun asSuspending(param: WapLocationsRequest): List<WapLocationEntity> = invoke(param)
}
