/*
 * Each public action launches in viewModelScope and writes LiveData on the main dispatcher.
 * isLoading is set around loading and switching. A failure of any action is not thrown; it is
 * posted as a Failure on pickerState. Every catch rethrows cancellation, so that clearing the
 * ViewModel stops the work.
 */
package com.weldaza.fma.feature.location.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.convert.toClassSummaries
import app.location.LocationPickerState
import app.location.LocationQuickPickerItemState
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.feature.navigation.domain.interactor.GetQuickPickerLocations
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import request.FavoriteStatusRequest
import state.ClientState

/**
 * Bottom sheet studio switcher shared by the tabs: the selected studio first, then favourites and the rest.
 * Tapping a studio marks it; confirming switches the app to it and reports the outcome through [pickerState].
 */
class LocationQuickPickerViewModel(
    private val getQuickPickerLocations: GetQuickPickerLocations,
    private val updateLocationFavoriteStatus: UpdateLocationFavoriteStatus,
    private val selectGym: SelectGym,
) : ViewModel() {

    /**
     * Starts empty, so observers get a list before the first load finishes.
     */
    private val mutableLocations = MutableLiveData<List<LocationQuickPickerItemState>>(emptyList())
    val locations: LiveData<List<LocationQuickPickerItemState>> = mutableLocations

    /**
     * Holds 0 until loadLocations or a tap sets a real studio id.
     */
    private val mutableSelectedLocationId = MutableLiveData(0L)
    val selectedLocationId: LiveData<Long> = mutableSelectedLocationId

    private val mutableIsLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading

    /**
     * True only after a load that returned more than one studio.
     */
    private val mutableFavoritesEnabled = MutableLiveData(false)
    val favoritesEnabled: LiveData<Boolean> = mutableFavoritesEnabled

    /**
     * Loading, favouriting and switching all report their outcomes through this one stream.
     */
    private val pickerStateEvents = SingleEventMutableLiveData<LocationPickerState>()

    fun pickerState(): LiveData<LocationPickerState> = pickerStateEvents

    fun loadLocations() {
        viewModelScope.launch {
            mutableIsLoading.value = true
            try {
                val result = getQuickPickerLocations.asSuspending()
                val selected = result.selectedLocation
                mutableSelectedLocationId.value = selected.id
                // For example, two studios enable favourites, and one does not.
                mutableFavoritesEnabled.value = result.wapLocations.size > 1
                // The selected studio is put first and removed from the rest, so it appears once
                // even when wapLocations also contains it.
                mutableLocations.value = (listOf(selected) + result.wapLocations.filter { it.id != selected.id })
                    .toClassSummaries()
            } catch (cancellation: CancellationException) {
                // Rethrown so that a cancelled scope is not reported as a failure.
                throw cancellation
            } catch (exception: Exception) {
                pickerStateEvents.setValue(LocationPickerState.Failure(exception))
            } finally {
                // Cleared in finally, so loading also ends after a failure or cancellation.
                mutableIsLoading.value = false
            }
        }
    }

    fun onLocationSelected(item: LocationQuickPickerItemState) {
        // Only marks the studio here; nothing switches until selectLocation is called.
        mutableSelectedLocationId.value = item.id
    }

    fun setFavorite(item: LocationQuickPickerItemState, isFavorite: Boolean) {
        viewModelScope.launch {
            try {
                updateLocationFavoriteStatus(FavoriteStatusRequest(item.id, isFavorite))
                // The local list changes only after the server call succeeds, so a failed request
                // leaves the favourite flag as it was.
                mutableLocations.value = mutableLocations.value.orEmpty().map {
                    if (it.id == item.id) it.copy(isFavorite = isFavorite) else it
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (exception: Exception) {
                pickerStateEvents.setValue(LocationPickerState.Failure(exception))
            }
        }
    }

    fun selectLocation(item: LocationQuickPickerItemState, breadcrumbRegion: String, onComplete: () -> Unit) {
        viewModelScope.launch {
            mutableIsLoading.value = true
            // Idle is emitted first, so the previous outcome is replaced before the switch begins.
            pickerStateEvents.setValue(LocationPickerState.Idle)
            try {
                val clientState = selectGym(item.id)
                // Updated only after selectGym returns; if it throws, the previous id stays.
                mutableSelectedLocationId.value = item.id
                pickerStateEvents.setValue(
                    if (clientState is ClientState.LoggedOut && clientState.requestReauth) {
                        LocationPickerState.Searching
                    } else {
                        LocationPickerState.Loaded
                    }
                )
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (exception: Exception) {
                pickerStateEvents.setValue(LocationPickerState.Failure(exception))
            } finally {
                mutableIsLoading.value = false
                // Runs whatever the outcome, cancellation included, after loading has been
                // cleared.
                onComplete()
            }
        }
    }
}
