/*
 * Builds a location query from the current owner id and the request's count and sort order, then
 * asks the settings service for matching locations, either once as a suspending call or as a Flow.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model2.UseCase
import app.model2.WapLocationEntity
import app.counter.GetOwnerId
import app.params2.FindWapLocationsParam
import repository.GlobalSettingsService
import request.WapLocationsRequest

class GetLocationList(
    private val getOwnerId: GetOwnerId,
    private val locationRepository: GlobalSettingsService
) : UseCase<WapLocationsRequest, List<WapLocationEntity>> {
    suspend fun invokeSuspend(param: WapLocationsRequest): List<WapLocationEntity> {
        // A null count is sent as Int.MAX_VALUE, and the list comes back exactly as the service
        // returns it.
        val requestParams = FindWapLocationsParam(getOwnerId(), param.count ?: Int.MAX_VALUE, param.sortOrder)
        return locationRepository.getLocationListSuspend(requestParams)
    }

    override operator fun invoke(param: WapLocationsRequest?): Flow<List<WapLocationEntity>> {
        if (param == null) throw IllegalArgumentException()
        val requestParams = FindWapLocationsParam(getOwnerId(), param.count ?: Int.MAX_VALUE, param.sortOrder)
        // Unlike invokeSuspend, a null request throws here, and null entries are dropped from each
        // emitted list.
        return locationRepository.getLocationList(requestParams).map { it.filterNotNull() }
    }
}
