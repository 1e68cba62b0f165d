/*
 * Turns the owner's location list into a LocationStatus holding the count of non-null entries, as
 * a flow with consecutive equal statuses removed.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import app.counter.GetOwnerId
import app.model2.UseCase
import app.params2.FindWapLocationsParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import location.LocationStatus
import repository.GlobalSettingsService

class GetLocationMode(
    private val getOwnerId: GetOwnerId,
    private val locationRepository: GlobalSettingsService,
) : UseCase<Unit, LocationStatus> {

    /**
     * Example: a list of three entries, one of them null, yields LocationStatus(2).
     */
    override operator fun invoke(param: Unit?): Flow<LocationStatus> =
        locationRepository.getLocationList(FindWapLocationsParam(ownerId = getOwnerId().toInt()))
            .map { locations -> LocationStatus(locations.filterNotNull().size) }
            .distinctUntilChanged()
}
