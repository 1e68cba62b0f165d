package com.weldaza.fma.feature.splash.domain.interactor

import app.model2.UserLogoutEvent
import com.weldaza.fma.core.data.remote.exception.HttpException
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.splash.domain.state.AuthState
import com.weldaza.fma.feature.splash.domain.state.InitState
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import params.GetPrimaryConnectUserProfileParam
import repository.ConnectUserProfileSource
import java.io.IOException

internal class InitializeApplicationDataCheckUserAuthClosure2(
    private val retryAfterAuthFailure: Boolean,
    private val initializeApplicationData: InitializeApplicationData,
    private val apiUserState: InitializeApplicationData.InitializeApplicationState.StepState.SelectedLocationState,
) : suspend () -> InitializeApplicationData.InitializeApplicationState {
    override suspend operator fun invoke(): InitializeApplicationData.InitializeApplicationState =
        coroutineScope {
            var loggedOutResult: UserLogoutEvent? = null

            var loggedOutJob: Job? = null

            val tokenRefresh = initializeApplicationData.maybeRefreshToken(!retryAfterAuthFailure)

            try {
                when (tokenRefresh) {
                    AuthState.Anonymous ->
                        InitializeApplicationData.InitializeApplicationState.StepState.UserAuthState(
                            authState = tokenRefresh,
                            user = null,
                            apiUserState = apiUserState
                        )

                    AuthState.LoggedOut ->
                        InitializeApplicationData.InitializeApplicationState.CompleteState(
                            state = InitState.LoginRequired,
                            apiUserState = apiUserState
                        )

                    AuthState.Authenticated -> {
                        loggedOutJob = launch {
                            initializeApplicationData.userLogoutReportingService.logoutEvents().collect {
                                loggedOutResult = it
                            }
                        }

                        var primaryUserInfo = initializeApplicationData.primaryConnectUserProfile.loadPrimaryProfile(
                            GetPrimaryConnectUserProfileParam(false)
                        )
                        val domainUserInfo = initializeApplicationData.primaryUserIdentityInfo.map() as ProfileUser.PrimaryUser?

                        // The loaded profile belongs to another user than the stored identity
                        if (primaryUserInfo.identityUserId != domainUserInfo?.userId) {
                            initializeApplicationData.logoutUser.purgeUserData()
                        }

                        primaryUserInfo = initializeApplicationData.primaryConnectUserProfile.loadPrimaryProfile(
                            GetPrimaryConnectUserProfileParam(
                                true
                            )
                        )

                        initializeApplicationData.legacyInfoStore.store(
                            primaryUserInfo
                        )

                        initializeApplicationData.relatedUserIdentityInfo.loadRelatedUserIdentityInfo(
                            ConnectUserProfileSource.NetworkSource
                        )

                        InitializeApplicationData.InitializeApplicationState.StepState.UserAuthState(
                            authState = tokenRefresh,
                            user = domainUserInfo,
                            apiUserState = apiUserState
                        )
                    }

                }
            } catch (ex: IOException) {
                if (loggedOutResult != null) {
                    InitializeApplicationData.InitializeApplicationState.CompleteState(
                        state = InitState.LoginRequired,
                        apiUserState = apiUserState
                    )
                } else {
                    InitializeApplicationData.InitializeApplicationState.CompleteState(
                        state = InitState.Error(ex),
                        apiUserState = apiUserState
                    )
                }
            } catch (ex: HttpException) {
                when (ex.code) {
                    // Forbidden, Unauthorized
                    403, 401 -> {
                        if (!retryAfterAuthFailure) {
                            InitializeApplicationData.InitializeApplicationState.CompleteState(
                                state = InitState.LoginRequired,
                                apiUserState = apiUserState
                            )
                        } else {
                            val result = initializeApplicationData.checkUserAuthStatic(
                                this@InitializeApplicationDataCheckUserAuthClosure2.apiUserState,
                                false
                            )
                            when (result) {
                                is Result2.Error ->
                                    InitializeApplicationData.InitializeApplicationState.CompleteState(
                                        state = InitState.Error(result.error),
                                        apiUserState = apiUserState
                                    )

                                is Result2.Success -> result.value
                            }
                        }
                    }

                    else ->
                        InitializeApplicationData.InitializeApplicationState.CompleteState(
                            state = InitState.Error(ex),
                            apiUserState = apiUserState
                        )
                }
            } finally {
                loggedOutJob?.cancel()
            }
        }
}
