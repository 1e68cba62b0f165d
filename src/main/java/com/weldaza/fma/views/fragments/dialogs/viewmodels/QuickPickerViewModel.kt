/*
 * Exposes a loading flag and the latest locations result as LiveData, filled by coroutines on
 * viewModelScope, with each use-case call wrapped into a Result2 by SuspendComposeResult.result.
 * setFavorite sends the new favourite status and then fetches the whole list again, so the stars
 * come from a fresh load. selectLocation returns its own LiveData that emits the one selection
 * result, and it drives the same loading flag.
 */
package com.weldaza.fma.views.fragments.dialogs.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.model2.WapLocationEntity
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.navigation.domain.interactor.GetQuickPickerLocations
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import kotlinx.coroutines.launch
import request.FavoriteStatusRequest
import state.ClientState
import state.GetQuickPickerLocationsResult

/**
 * Backs the quick studio picker dialog: the selected studio, the other studios with their favourite
 * stars, and the switch to another studio.
 */
class QuickPickerViewModel(
    private val getQuickPickerLocations: GetQuickPickerLocations,
    private val updateLocationFavoriteStatus: UpdateLocationFavoriteStatus,
    private val selectGym: SelectGym,
) : ViewModel() {

    private val loading = MutableLiveData(false)
    private val locationsResult = MutableLiveData<Result2<GetQuickPickerLocationsResult>>()

    fun isLoading(): LiveData<Boolean> = loading

    fun locations(): LiveData<Result2<GetQuickPickerLocationsResult>> = locationsResult

    /**
     * Each call launches its own coroutine, so results are posted in the order the loads finish.
     */
    fun loadLocations() {
        viewModelScope.launch {
            loading.value = true
            locationsResult.value = SuspendComposeResult.result { getQuickPickerLocations.asSuspending() }
            loading.value = false
        }
    }

    fun setFavorite(location: WapLocationEntity, isFavorite: Boolean) {
        // An unchanged status returns at once, so no request or reload happens.
        if (location.isFavorite == isFavorite) return
        viewModelScope.launch {
            updateLocationFavoriteStatus(FavoriteStatusRequest(location.id, isFavorite))
            // Runs in the same coroutine after the update returns, so the reload sees the new
            // status.
            loadLocations()
        }
    }

    /**
     * The liveData block starts when the returned LiveData gets an active observer, and every call
     * makes a new one, so each selection is a separate request.
     */
    fun selectLocation(location: WapLocationEntity, region: String?): LiveData<Result2<ClientState>> = liveData {
        loading.value = true
        emit(SuspendComposeResult.result { selectGym(location.id) })
        loading.value = false
    }
}
