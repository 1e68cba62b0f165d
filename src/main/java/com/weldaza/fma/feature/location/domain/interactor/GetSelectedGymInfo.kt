/*
 * Gets the details of the currently selected gym by pairing GetSelectedGymId with GetGymInfo. The
 * flow form hands GetGymInfo what the id use case returns. The suspending forms read the id once
 * and then fetch.
 */
package com.weldaza.fma.feature.location.domain.interactor

import app.model2.UseCase
import app.model2.WapLocationInfoEntity
import kotlinx.coroutines.flow.Flow

class GetSelectedGymInfo(
    private val getSelectedGymId: GetSelectedGymId,
    private val getGymInfo: GetGymInfo,
) : UseCase<Unit, WapLocationInfoEntity> {

    override operator fun invoke(param: Unit?): Flow<WapLocationInfoEntity> =
        getGymInfo(getSelectedGymId())

    /**
     * forceRefresh goes straight to fetchGymInfo; execute and fetchSelectedGymInfo always pass
     * false.
     */
    suspend fun asSuspending(forceRefresh: Boolean = false): WapLocationInfoEntity =
        getGymInfo.fetchGymInfo(getSelectedGymId.selectedGymId(), forceRefresh)

    suspend fun execute(): WapLocationInfoEntity = asSuspending()

    suspend fun fetchSelectedGymInfo(): WapLocationInfoEntity = asSuspending()
}
