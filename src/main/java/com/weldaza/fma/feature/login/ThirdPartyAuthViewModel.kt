package com.weldaza.fma.feature.login

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth3.ThirdPartyAuthState
import com.mindbodyonline.connect.utils.OpenIdProvider
import com.weldaza.fma.feature.login.domain.interactor.StartThirdPartyLogIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the third-party sign-in of [ThirdPartyAuthFragment] and exposes its progress.
 */
class ThirdPartyAuthViewModel internal constructor(
    private val startThirdPartyLogIn: StartThirdPartyLogIn
) : ViewModel() {

    private val mutableAuthState = MutableLiveData<ThirdPartyAuthState>(ThirdPartyAuthState.Idle)
    val authState: LiveData<ThirdPartyAuthState> = mutableAuthState

    private var loginJob: Job? = null

    /**
     * Starts the sign-in with [openIdProvider] unless one is already running; the identity
     * server's page is opened through [activityResultRegistry].
     */
    fun login(openIdProvider: OpenIdProvider, activityResultRegistry: ActivityResultRegistry) {
        if (loginJob?.isActive == true) return
        mutableAuthState.value = ThirdPartyAuthState.AwaitingAuthCode
        loginJob = viewModelScope.launch {
            startThirdPartyLogIn(StartThirdPartyLogIn.createParam(openIdProvider, activityResultRegistry))
                .collect { mutableAuthState.value = it }
        }
    }
}
