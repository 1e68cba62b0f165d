/*
 * Resolves which of the owner's locations is selected by matching the selected gym id against the
 * owner's location list, falling back to the first entry when nothing matches. It offers a
 * one-shot suspending form and a flow form, and fetchSelectedLocation only delegates to the
 * suspending one.
 */
package com.weldaza.fma.feature.location.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import app.counter.GetOwnerId
import app.model2.UseCase
import app.model2.WapLocationEntity
import app.params2.FindWapLocationsParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import repository.GlobalSettingsService

@StabilityInferred(parameters = 0)
class GetSelectedLocation(
    private val getOwnerId: GetOwnerId,
    private val locationRepository: GlobalSettingsService,
    private val getSelectedGymId: GetSelectedGymId
) : UseCase<Unit, WapLocationEntity?> {

    suspend fun asSuspending(): WapLocationEntity {
        val selectedGymId = getSelectedGymId.selectedGymId()
        val ownerId = getOwnerId().toInt()
        val param = FindWapLocationsParam(ownerId = ownerId)
        val locations = locationRepository.getLocationListSuspend(param)
        // For ids [3, 7] with selected id 9 this yields the location with id 3; first() throws
        // NoSuchElementException when the owner has no locations.
        val selectedLocation = locations.find { it.id == selectedGymId }
            ?: locations.first()
        return selectedLocation
    }

    suspend fun fetchSelectedLocation(): WapLocationEntity = asSuspending()


    override operator fun invoke(
        param: Unit?
    ): Flow<WapLocationEntity> {
        // Emits again whenever the selected id or the list changes; the owner id is read once when
        // the flow is built, so this flow keeps querying that owner.
        return combine(
            getSelectedGymId(),
            locationRepository.getLocationList(params = FindWapLocationsParam(ownerId = getOwnerId().toInt()))
        ) { selectedGymId, locationList ->
            val locations = locationList.filterNotNull()
            val selectedLocation = locations.find { it.id == selectedGymId } ?: locations.first()
            selectedLocation
        }
    }
}
