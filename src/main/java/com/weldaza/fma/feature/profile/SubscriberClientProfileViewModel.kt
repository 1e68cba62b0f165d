/*
 * Profile-tab state. fetchData checks the login status. It then loads the user identity, the
 * metrics flag and the edit-profile flag in one coroutine, and the visits count flow in another,
 * posting all of them to LiveData. Failures in the first coroutine fall back to null or false; the
 * visits flow reports its errors as Result.Error. refreshLoginStatus calls fetchData once when a
 * sign-in follows setLoggedOut(true).
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCountState
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsRequestBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import params.GetVisitsParam
import com.weldaza.fma.feature.profile.domain.VisitEntityDirection

/**
 * State of the profile tab: who is signed in, the visits count of the header and which tabs are shown.
 */
class SubscriberClientProfileViewModel(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val getVisitsRequestBuilder: GetVisitsRequestBuilder,
    private val getVisitsCountState: GetVisitsCountState,
    private val locationInteractor: LocationInteractor,
    private val getGymSettings: GetGymSettings,
) : ViewModel() {

    internal val mutableResult = MutableLiveData<Result<SubscriberClientProfile>>()
    val result: LiveData<Result<SubscriberClientProfile>> = mutableResult

    internal val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading

    private val mutableLoginStatus = MutableLiveData<LoginStatus>()
    val loginStatus: LiveData<LoginStatus> = mutableLoginStatus

    private val mutableUser = MutableLiveData<ProfileUser?>()
    val user: LiveData<ProfileUser?> = mutableUser

    private val mutableMetricsEnabled = MutableLiveData<Boolean>()
    val metricsEnabled: LiveData<Boolean> = mutableMetricsEnabled

    private val mutableEditProfileEnabled = MutableLiveData<Boolean>()
    val editProfileEnabled: LiveData<Boolean> = mutableEditProfileEnabled

    /**
     * Set through setLoggedOut and cleared by refreshLoginStatus once it triggers the reload.
     */
    private var loggedOut = false
    /**
     * Collection of the visits count flow, cancelled before each new fetch.
     */
    private var fetchJob: Job? = null

    /**
     * Marks that the user left the profile to sign in, so the profile is reloaded once signed in.
     */
    fun setLoggedOut(loggedOut: Boolean) {
        this.loggedOut = loggedOut
    }

    fun refreshLoginStatus() {
        val status = getUserLoginStatus()
        mutableLoginStatus.value = status
        // Both conditions must hold: with loggedOut true and AUTHENTICATED, the flag is cleared
        // and data fetched once. If the user is still signed out, the flag stays set for a later
        // call.
        if (status == LoginStatus.AUTHENTICATED && loggedOut) {
            loggedOut = false
            fetchData()
        }
    }

    fun fetchData() {
        // When signed out, only the status is published; the other LiveData keep their last
        // values.
        if (getUserLoginStatus() != LoginStatus.AUTHENTICATED) {
            mutableLoginStatus.value = LoginStatus.UNAUTHENTICATED
            return
        }
        mutableLoginStatus.value = LoginStatus.AUTHENTICATED
        viewModelScope.launch {
            // Each load is wrapped in its own runCatching, so one failing still lets the later
            // ones run; they run one after another.
            mutableUser.value = runCatching { getSelectedUserIdentityInfo() }.getOrNull()
            // A null location counts as metrics disabled.
            mutableMetricsEnabled.value = runCatching { locationInteractor.fetchLocation()?.enableMetrics == true }
                .getOrDefault(false)
            mutableEditProfileEnabled.value = runCatching { getGymSettings.asSuspending().enableEditProfile }
                .getOrDefault(false)
        }
        fetchJob?.cancel()
        viewModelScope.launch {
            val params = getVisitsRequestBuilder(GetVisitsParam(pageSize = 1, direction = VisitEntityDirection.PREVIOUS))
            if (params == null) {
                // No request params means the visits section is hidden rather than loaded.
                mutableResult.postValue(Result.Success(SubscriberClientProfile.Hidden))
                return@launch
            }
            // launchIn ties the collection to viewModelScope. catch only sees upstream errors, and
            // the flow ends after reporting one.
            fetchJob = getVisitsCountState(params)
                .onStart { mutableIsLoading.postValue(true) }
                .onEach {
                    mutableResult.postValue(Result.Success(it))
                    mutableIsLoading.postValue(false)
                }
                .catch {
                    // The loading flag is cleared on error as well as on each value, so the
                    // spinner never stays on after a failure.
                    mutableResult.postValue(Result.Error(it))
                    mutableIsLoading.postValue(false)
                }
                .launchIn(viewModelScope)
        }
    }
}
