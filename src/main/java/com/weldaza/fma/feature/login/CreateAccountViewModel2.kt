/*
 * Turns the settings flow from LocationInteractor into LiveData of Result, which the
 * create-account landing screen observes.
 */
package com.weldaza.fma.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model2.WapGlobalSettings2
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor

/**
 * View model of [CreateAccountLandingFragment]: the global settings decide which third-party
 * sign-in buttons are shown.
 */
class CreateAccountViewModel2(
    getWapGlobalSettings: LocationInteractor
) : ViewModel() {

    /**
     * composeWithResult wraps values and failures as Result. asLiveData collects only while the
     * LiveData has observers and runs in viewModelScope's context, so collection cannot outlive
     * the view model.
     */
    val globalSettings: LiveData<Result<WapGlobalSettings2>> =
        getWapGlobalSettings.invoke()
            .composeWithResult()
            .asLiveData(viewModelScope.coroutineContext)
}
