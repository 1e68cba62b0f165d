/*
 * Exposes two UI streams: the WAP locations list, loaded once by a liveData builder when first
 * observed, and the InitState produced after a gym is chosen. selectGymId runs initialization for
 * that gym in viewModelScope and publishes the result through selection.
 */
package com.weldaza.fma.feature.location.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.model2.WapLocationEntity
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocations
import com.weldaza.fma.feature.profile.domain.interactor.ClearLocationData
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import state.InitState
import request.WapLocationsRequest
import kotlinx.coroutines.launch

/**
 * Loads the available WAP locations and initializes application data for a selected gym.
 */
class LocationPickerViewModel(
    private val clearLocationData: ClearLocationData,
    private val getWapLocations: GetWapLocations,
    private val initializeApplicationData: InitializeApplicationData
) : ViewModel() {

    var selectedGymId: Long? = null

    /**
     * Private mutable backing field, so only this view model can set InitState while observers get
     * the read-only selection.
     */
    private val mutableSelection: MutableLiveData<InitState> = MutableLiveData()

    val selection: LiveData<InitState> = mutableSelection

    /**
     * The block starts when the LiveData gains an active observer; after it emits and completes,
     * re-observing does not reload.
     */
    val locations: LiveData<Result<List<WapLocationEntity>>> = liveData {
        val result = SuspendComposeResult {
            getWapLocations(WapLocationsRequest())
        }
        emit(result)
    }

    fun selectGymId(gymId: Long) {
        viewModelScope.launch {
            // Set through value rather than postValue because viewModelScope runs on the main
            // thread.
            mutableSelection.value = initializeApplicationData(
                InitializeApplicationData.InitializeApplicationInput.WithSelectedLocation(
                    gymId
                )
            )
        }
    }
}
