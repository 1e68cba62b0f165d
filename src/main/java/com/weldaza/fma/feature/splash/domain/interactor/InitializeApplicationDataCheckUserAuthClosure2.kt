/*
 * Runs the user-authentication step of application start-up as a suspend function object, mapping
 * the result of a token refresh to the next initialization state. For an authenticated user it
 * loads the primary profile, compares it with the stored identity, reloads and stores it, and
 * fetches related identity info from the network, while a child coroutine watches for session
 * logout events. IO and HTTP failures become a completed state of LoginRequired or Error, and a
 * 401 or 403 with retry enabled hands over to checkUserAuth.
 */
package com.weldaza.fma.feature.splash.domain.interactor

import app.model2.UserLogoutEvent
import com.weldaza.fma.core.data.remote.exception.HttpException
import com.weldaza.fma.core.functional.Result2
import startup.AuthState
import state.InitState
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import params.GetPrimaryConnectUserProfileParam
import repository.DataSource
import java.io.IOException

/**
 * When retryAfterAuthFailure is true, maybeRefreshToken receives false and a 401 or 403 leads to a
 * further checkUserAuth call rather than straight to LoginRequired.
 */
internal class InitializeApplicationDataCheckUserAuthClosure2(
    private val retryAfterAuthFailure: Boolean,
    private val initializeApplicationData: InitializeApplicationData,
    private val apiUserState: InitializeApplicationData.InitializeApplicationState.StepState.SelectedLocationState,
) : suspend () -> InitializeApplicationData.InitializeApplicationState {
    override suspend operator fun invoke(): InitializeApplicationData.InitializeApplicationState =
        coroutineScope {
            // Written only by the observer coroutine and read in the IOException handler, so an IO
            // failure after a logout event is reported as LoginRequired instead of Error.
            var loggedOutResult: UserLogoutEvent? = null

            var loggedOutJob: Job? = null

            // Called before the try block, so exceptions from the refresh itself escape this step
            // uncaught.
            val tokenRefresh = initializeApplicationData.maybeRefreshToken(!retryAfterAuthFailure)

            try {
                when (tokenRefresh) {
                    // Unauthenticated moves on with an auth state that has no identity user.
                    AuthState.Unauthenticated ->
                        InitializeApplicationData.InitializeApplicationState.StepState.UserAuthState(
                            userTokenState = tokenRefresh,
                            identityUser = null,
                            selectedLocationState = apiUserState
                        )

                    AuthState.LoggedOut ->
                        InitializeApplicationData.InitializeApplicationState.CompleteState(
                            initState = InitState.LoginRequired,
                            previousStep = apiUserState
                        )

                    AuthState.Authenticated -> {
                        // A child of coroutineScope, which waits for all children before
                        // returning; a collect that never ends would hang the step without the
                        // cancel in finally.
                        loggedOutJob = launch {
                            initializeApplicationData.userLogoutReportingService.observeSession().collect {
                                loggedOutResult = it
                            }
                        }

                        // First load with false only serves the identity comparison below; the
                        // stored profile comes from the second load with true.
                        var primaryUserInfo = initializeApplicationData.getPrimaryConnectUserProfile.loadPrimaryProfile(
                            GetPrimaryConnectUserProfileParam(false)
                        )
                        val domainUserInfo = initializeApplicationData.getPrimaryUserIdentityInfo(Unit)

                        // The loaded profile belongs to another user than the stored identity
                        if (primaryUserInfo.identityUserId != domainUserInfo?.id) {
                            initializeApplicationData.logoutUser.purgeUserData()
                        }

                        primaryUserInfo = initializeApplicationData.getPrimaryConnectUserProfile.loadPrimaryProfile(
                            GetPrimaryConnectUserProfileParam(
                                true
                            )
                        )

                        initializeApplicationData.storeLegacyInfo(
                            primaryUserInfo
                        )

                        initializeApplicationData.getRelatedUserIdentityInfo(
                            DataSource.NetworkSource
                        )

                        InitializeApplicationData.InitializeApplicationState.StepState.UserAuthState(
                            userTokenState = tokenRefresh,
                            identityUser = domainUserInfo,
                            selectedLocationState = apiUserState
                        )
                    }

                }
            } catch (ex: IOException) {
                // A failure of the first profile load after the observer has seen a logout yields
                // LoginRequired; the same failure with no logout seen yields Error(ex).
                if (loggedOutResult != null) {
                    InitializeApplicationData.InitializeApplicationState.CompleteState(
                        initState = InitState.LoginRequired,
                        previousStep = apiUserState
                    )
                } else {
                    InitializeApplicationData.InitializeApplicationState.CompleteState(
                        initState = InitState.Error(ex),
                        previousStep = apiUserState
                    )
                }
            } catch (ex: HttpException) {
                // Only 401 and 403 get special handling; every other HTTP code ends the step with
                // Error(ex).
                when (ex.code) {
                    // Forbidden, Unauthorized
                    403, 401 -> {
                        if (!retryAfterAuthFailure) {
                            InitializeApplicationData.InitializeApplicationState.CompleteState(
                                initState = InitState.LoginRequired,
                                previousStep = apiUserState
                            )
                        } else {
                            val result = initializeApplicationData.checkUserAuth(
                                this@InitializeApplicationDataCheckUserAuthClosure2.apiUserState,
                                false
                            )
                            // An error result is wrapped as a completed Error state; a success
                            // passes its state through unchanged.
                            when (result) {
                                is Result2.Error ->
                                    InitializeApplicationData.InitializeApplicationState.CompleteState(
                                        initState = InitState.Error(result.error),
                                        previousStep = apiUserState
                                    )

                                is Result2.Success -> result.value
                            }
                        }
                    }

                    else ->
                        InitializeApplicationData.InitializeApplicationState.CompleteState(
                            initState = InitState.Error(ex),
                            previousStep = apiUserState
                        )
                }
            } finally {
                // Runs on every exit path, including uncaught exceptions, so the observer never
                // outlives this step.
                loggedOutJob?.cancel()
            }
        }
}
