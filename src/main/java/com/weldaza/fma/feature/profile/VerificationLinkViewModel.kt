/*
 * Keeps the state for a verification-link request. It holds a result of the connected user profile
 * and a loading flag, and each has a read-only LiveData view over its mutable backing field.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.feature.profile.domain.interactor.RequestNewVerificationLink
import app.model2.ConnectUserProfile

class VerificationLinkViewModel(
    private val requestNewVerificationLink: RequestNewVerificationLink
) : ViewModel() {

    private val mutableResult = SingleEventMutableLiveData<Result<ConnectUserProfile>>()
    private val result: LiveData<Result<ConnectUserProfile>> = mutableResult

    /**
     * The loading flag starts as false, so no request is shown in progress until one begins.
     */
    private val mutableIsLoading = MutableLiveData(false)
    private val isLoading: LiveData<Boolean> = mutableIsLoading

}
