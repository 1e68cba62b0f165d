package com.weldaza.fma.feature.splash.domain.interactor

import app.analytics.ActionName
import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import com.weldaza.fma.core.domain.WapVersionStateEntity
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserIdentityInfo
import com.weldaza.fma.feature.location.domain.interactor.CheckUserApi
import com.weldaza.fma.feature.location.domain.interactor.GetGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken
import com.weldaza.fma.feature.login.domain.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.navigation.domain.interactor.GetMasterLocationId
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocations
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.domain.interactor.GetLegacyLocations
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser
import app.convert.toLocationSettings
import app.enrollment.CredentialsManager
import analytics.AnalyticsEvents
import app.mapper2.toGymInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import mapper.toGymModel
import app.model2.CheckUserEntity
import app.model2.SuspendInvoker
import app.model2.WapLocationEntity
import app.model2.WapLocationInfoEntity
import repository.SessionManager
import request.SiteSettingsRequest
import startup.AuthState
import state.InitState
import app.prefs3.TimestampStore
import request.WapLocationsRequest
import java.util.concurrent.atomic.AtomicReference

/**
 * Initializes application data with a state-based progress system.
 *
 * Supports two modes:
 * - Full initialization: Begins at [StepState.UninitializedState], fetches remote config, locations, users, and auth state
 * - Partial initialization: Resumes from the latest step, or from [StepState.LocationListState] when a location is selected there
 */
class InitializeApplicationData internal constructor(
    internal val checkUserApi: CheckUserApi,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getAnonymousToken: GetAnonymousToken,
    private val refreshAccessToken: RefreshAccessToken,
    internal val getPrimaryConnectUserProfile: GetPrimaryConnectUserProfile,
    internal val getPrimaryUserIdentityInfo: GetPrimaryUserIdentityInfo,
    internal val logoutUser: LogoutUser,
    internal val getWapLocations: GetWapLocations,
    internal val gymIdStorage: TimestampStore,
    internal val getGymInfo: GetGymInfo,
    internal val getMasterLocationId: GetMasterLocationId,
    internal val getLegacyLocations: GetLegacyLocations,
    internal val getSiteSettings: GetSiteSettings,
    internal val credentialsManager: CredentialsManager,
    internal val storeLegacyInfo: StoreLegacyInfo,
    internal val updateRemoteConfig: RemoteConfigFetcher,
    internal val getRelatedUserIdentityInfo: GetRelatedUserIdentityInfo,
    internal val userLogoutReportingService: SessionManager
) : SuspendInvoker<InitializeApplicationData.InitializeApplicationInput?, InitState> {

    /**
     * Input parameters for application initialization.
     * Controls how initialization proceeds depending on prior progress and `deprecated` version check result
     */
    sealed class InitializeApplicationInput(
        open val ignoreDeprecatedVersionCheck: Boolean
    ) {

        /**
         * Resume from whatever progress has been made, including skipping unnecessary steps. The
         * current state is kept if the last [InitializeApplicationState.CompleteState] is [InitState.Ready]
         * @property ignoreDeprecatedVersionCheck Allows initialization to continue if the app version is deprecated
         */
        data class FromLatestState(
            override val ignoreDeprecatedVersionCheck: Boolean = false
        ) : InitializeApplicationInput(ignoreDeprecatedVersionCheck)

        /**
         * Initialize from the beginning, performing all steps in order, including remote config and API calls.
         * @property ignoreDeprecatedVersionCheck Allows initialization to continue if the app version is deprecated
         */
        data class FromInitialState(
            override val ignoreDeprecatedVersionCheck: Boolean = false
        ) : InitializeApplicationInput(ignoreDeprecatedVersionCheck)

        /**
         * Resume or reset initialization using a selected gym. If the location list was already fetched only the
         * selection is updated, otherwise the gym ID is stored and initialization restarts
         * @property selectedGymId The ID of the selected gym to use for further steps.
         * @property ignoreDeprecatedVersionCheck Allows initialization to continue if the app version is deprecated
         */
        data class WithSelectedLocation(
            val selectedGymId: Long,
            override val ignoreDeprecatedVersionCheck: Boolean = false
        ) : InitializeApplicationInput(ignoreDeprecatedVersionCheck)

        companion object {
            val Default = FromLatestState(false)
        }
    }

    /**
     * Holds progress between calls, so a later FromLatestState or WithSelectedLocation can resume
     * from it instead of starting over.
     */
    internal val state = MutableStateFlow<InitializeApplicationState>(
        InitializeApplicationState.StepState.UninitializedState(false)
    )

    override suspend fun invoke(param: InitializeApplicationInput?): InitState {
        // A null input behaves like FromLatestState(false).
        val useInput = param ?: InitializeApplicationInput.Default
        val currentState = state.value

        state.value = when (useInput) {
            // Reset to Uninitialized
            is InitializeApplicationInput.FromInitialState -> {
                InitializeApplicationState.StepState.UninitializedState(
                    useInput.ignoreDeprecatedVersionCheck
                )
            }
            // If Complete && NOT Ready, resume from its previous step, else use currentState
            is InitializeApplicationInput.FromLatestState -> {
                when {
                    // If user wants to ignore the deprecated check, then explicitly restart
                    useInput.ignoreDeprecatedVersionCheck -> {
                        // Forces a full restart even after Ready, so the version check runs again
                        // with the flag set; otherwise a deprecated result would never be
                        // re-evaluated.
                        InitializeApplicationState.StepState.UninitializedState(
                            useInput.ignoreDeprecatedVersionCheck
                        )
                    }
                    // Only Ready counts as terminal, so Closed, UpdateRequired, StoreRequired,
                    // Unconfigured, ServiceUnavailable and Error all retry from the step that
                    // produced them.
                    currentState is InitializeApplicationState.CompleteState && !currentState.isTerminal -> {
                        // Resume from the step that caused partial or failure completion
                        currentState.previousStep
                    }

                    else -> currentState
                }
            }
            // If selectedGymId SHOULD be stored, handle it appropriate to current state
            is InitializeApplicationInput.WithSelectedLocation -> {
                // Reuses the fetched list and user check and only swaps the selection, so the next
                // step re-runs fetchSelectedLocation without repeating remote config or network
                // calls before it.
                if (currentState is InitializeApplicationState.StepState.LocationListState) {
                    // Simply skip ahead to update dependent steps
                    currentState.copy(selectedGymId = useInput.selectedGymId)
                } else {
                    // Store the gym ID; perform all dependent steps right away
                    gymIdStorage.setTimestamp(useInput.selectedGymId)
                    // The stored id is read back by fetchLocations via getTimestamp, so it takes
                    // effect after the full restart.
                    InitializeApplicationState.StepState.UninitializedState(
                        useInput.ignoreDeprecatedVersionCheck
                    )
                }
            }
        }

        return performSteps().initState
    }

    internal suspend fun performSteps(): InitializeApplicationState.CompleteState {
        val resultState = AtomicReference<InitializeApplicationState.CompleteState?>()
        val steps = state
            .onEach(InitializeApplicationDataPerformStepsStepsClosure(resultState, this))
            .takeWhile(InitializeApplicationDataPerformStepsStepsClosure2(resultState))
        // A StateFlow never completes, so toList returns only once the takeWhile predicate turns
        // false. The list is never empty, because a StateFlow emits its current value first.
        val result = steps.toList()
        // Fall back to an error if no step explicitly reached a `Complete` state
        return resultState.get() ?: InitializeApplicationState.CompleteState(
            initState = InitState.Error(IllegalStateException("No Complete state reached")),
            previousStep = result.last()
        )
    }

    /**
     * Process a single state. The next state(s) are derived from the one before them
     */
    internal suspend fun performStep(currentStepState: InitializeApplicationState.StepState) =
        when (currentStepState) {
            is InitializeApplicationState.StepState.UninitializedState -> {
                fetchAndActivateRemoteConfig(currentStepState)
            }

            is InitializeApplicationState.StepState.RemoteConfigState -> {
                checkApiUser(currentStepState)
            }

            is InitializeApplicationState.StepState.ApiUserState -> {
                fetchLocations(currentStepState)
            }

            is InitializeApplicationState.StepState.LocationListState -> {
                fetchSelectedLocation(currentStepState)
            }

            is InitializeApplicationState.StepState.SelectedLocationState -> {
                // Runs with retryAfterAuthFailure set to true.
                checkUserAuth(currentStepState, true)
            }

            is InitializeApplicationState.StepState.UserAuthState -> {
                fetchPrimaryLocation(currentStepState)
            }
        }

    private suspend fun fetchAndActivateRemoteConfig(
        state: InitializeApplicationState.StepState.UninitializedState
    ) = SuspendComposeResult.result {
        // Remote config is fetched before the user check, so it is in place before version and
        // enabled flags are read.
        updateRemoteConfig()
        InitializeApplicationState.StepState.RemoteConfigState(
            state.ignoreDeprecatedVersionCheck
        )
    }

    private suspend fun checkApiUser(
        state: InitializeApplicationState.StepState.RemoteConfigState
    ) = SuspendComposeResult.result {
        val checkUser = checkUserApi()

        when {
            // Checked before the version state, so a disabled API yields Closed even for a
            // deprecated or obsolete version.
            !checkUser.isEnabled -> InitializeApplicationState.CompleteState(
                InitState.Closed, state
            )

            // The ignore flag relaxes only the deprecated case; an obsolete version always ends in
            // StoreRequired.
            checkUser.versionState == WapVersionStateEntity.VERSION_DEPRECATED -> {
                if (state.ignoreDeprecatedVersionCheck) {
                    // Continue the step as our caller indicated to ignore deprecated version state
                    InitializeApplicationState.StepState.ApiUserState(
                        state.ignoreDeprecatedVersionCheck,
                        checkUser
                    )
                } else {
                    InitializeApplicationState.CompleteState(
                        InitState.UpdateRequired, state
                    )
                }
            }

            checkUser.versionState == WapVersionStateEntity.VERSION_OBSOLETE -> InitializeApplicationState.CompleteState(
                InitState.StoreRequired, state
            )

            else -> InitializeApplicationState.StepState.ApiUserState(
                ignoreDeprecatedVersionCheck = state.ignoreDeprecatedVersionCheck,
                checkUserEntity = checkUser
            )
        }
    }

    private suspend fun fetchLocations(
        state: InitializeApplicationState.StepState.ApiUserState
    ) = SuspendComposeResult.result {

        val locations = getWapLocations(WapLocationsRequest())
        when {
            // Records ApiUserState as the previous step, so resuming re-runs the location fetch.
            locations.isEmpty() -> InitializeApplicationState.CompleteState(
                InitState.Unconfigured,
                state,
            )

            else -> InitializeApplicationState.StepState.LocationListState(
                locations, gymIdStorage.getTimestamp(), state
            )
        }
    }

    private suspend fun fetchSelectedLocation(
        locationListState: InitializeApplicationState.StepState.LocationListState
    ) = SuspendComposeResult.result {
        // The full gym list is stored before any selection check, so it is set even when this step
        // ends in ServiceUnavailable.
        credentialsManager.gyms = locationListState.locations.map { it.toGymModel() }

        var selectedId = locationListState.selectedGymId
        when {
            // A single location overrides any stored id, including -1 or a stale one.
            locationListState.locations.size == 1 -> {
                // If only one was returned, then no selection is needed
                selectedId = locationListState.locations.first().id
            }

            // A stored id that is not in the list is treated as no selection. For example, with
            // ids [5, 7], a stored 9 ends in ServiceUnavailable, while a stored 7 fetches gym 7.
            selectedId == -1L || locationListState.locations.none { it.id == selectedId } -> {
                selectedId = -1L
            }
        }

        if (selectedId == -1L) {
            // Keeps the location list as the previous step, so a later WithSelectedLocation can
            // copy in a new id and retry from here.
            InitializeApplicationState.CompleteState(
                InitState.ServiceUnavailable, locationListState
            )
        } else {
            // Site settings depend on this result, because the request uses info.siteId. The gym
            // info must be fetched first.
            val info = getGymInfo.fetchGymInfo(selectedId, true)
            credentialsManager.gymInfo = info.toGymInfo()
            credentialsManager.gymId = info.id.toString()
            val siteInfo = getSiteSettings.asSuspending(SiteSettingsRequest(info.siteId.toString(), true))
                .toLocationSettings()
            credentialsManager.locationSettings = siteInfo
            // locationListState still carries the stored id, which can differ from
            // selectedLocation.id when the single-location rule applied.
            InitializeApplicationState.StepState.SelectedLocationState(
                selectedLocation = info,
                locationListState = locationListState
            )
        }
    }

    internal suspend fun checkUserAuth(
        apiUserState: InitializeApplicationState.StepState.SelectedLocationState,
        retryAfterAuthFailure: Boolean
    ) = SuspendComposeResult.result(
        InitializeApplicationDataCheckUserAuthClosure2(retryAfterAuthFailure, this, apiUserState)
    )

    private suspend fun fetchPrimaryLocation(
        state: InitializeApplicationState.StepState.UserAuthState
    ) = SuspendComposeResult.result(
        InitializeApplicationDataFetchPrimaryLocationClosure2(state, this)
    )

    /**
     * Fetches an anonymous token on every call, whether or not the user is authenticated. A
     * refresh is attempted only for an authenticated user whose token needs refreshing, or when
     * force is set.
     */
    internal suspend fun maybeRefreshToken(force: Boolean): AuthState {
        val isAuthenticated = getUserLoginStatus.isAuthenticated()
        // The expiry check runs only for an authenticated user; otherwise it is taken as not
        // expired.
        val tokenExpired = if (isAuthenticated) getUserLoginStatus.hasTokenNeedingRefresh() else false
        if (tokenExpired) {
            BreadcrumbTracker.logActionError(
                AnalyticsEvents.current(),
                AnalyticsScope.global(),
                AnalyticsEvents2.instance().category(),
                ActionName.initialization(),
                "Token expired"
            )
        }
        getAnonymousToken()
        // An unauthenticated user is never refreshed, even when force is true.
        return if (!isAuthenticated) {
            AuthState.Unauthenticated
        } else {
            if (tokenExpired || force) {
                val token = refreshAccessToken()
                // A null refresh result soft-logs the user out and reports LoggedOut instead of
                // Authenticated.
                if (token == null) {
                    // We could not regenerate the access token from the authentication token.
                    logoutUser.softLogout()
                    return AuthState.LoggedOut
                }
            }
            AuthState.Authenticated
        }
    }

    /**
     * Sealed class hierarchy representing progressive app initialization states.
     * Each [StepState] property leads to further steps, finally resulting in a [CompleteState]
     */
    sealed class InitializeApplicationState {

        /**
         * Final state after initialization terminates. Wraps the final [StepState] with an [InitState] value
         */
        data class CompleteState(
            val initState: InitState,
            val previousStep: InitializeApplicationState
        ) : InitializeApplicationState() {
            /**
             * Drives the resume rule in invoke: only a Ready completion is kept as-is by
             * FromLatestState.
             */
            val isTerminal = initState is InitState.Ready

            override fun toString(): String =
                "Complete(initState=$initState, previousStep=$previousStep)"
        }

        /**
         * Represents an intermediate state while performing a step in the progress of app initialization. Each of these has a property for the step that came before, leading to a final state
         */
        sealed class StepState : InitializeApplicationState() {
            data class ApiUserState(
                val ignoreDeprecatedVersionCheck: Boolean,
                val checkUserEntity: CheckUserEntity
            ) : StepState() {
                /** User check succeeded */
            }

            data class LocationListState(
                val locations: List<WapLocationEntity>,
                val selectedGymId: Long,
                val apiUserState: ApiUserState
            ) : StepState() {
                /**
                 * Retrieved location list */
                override fun toString(): String {
                    // Logs only the location count, not the full list, to keep output short.
                    return "LocationListState(apiUserState=$apiUserState, locations=${locations.size}, selectedGymId=$selectedGymId)"
                }
            }

            data class RemoteConfigState(
                val ignoreDeprecatedVersionCheck: Boolean
            ) : StepState() {
                /** Remote config was successfully fetched */
                override fun toString(): String =
                    "RemoteConfig(ignoreDeprecatedVersionCheck=$ignoreDeprecatedVersionCheck)"
            }

            data class SelectedLocationState(
                val selectedLocation: WapLocationInfoEntity,
                val locationListState: LocationListState
            ) : StepState() {
                /** Successfully retrieved location info for the selected gym */
                override fun toString(): String {
                    // Logs only the name, id and site id of the selected location.
                    return "SelectedLocationState(" +
                            "selectedLocation=${selectedLocation.contactInfo.name}," +
                            "${selectedLocation.id}," +
                            "${selectedLocation.siteId}, " +
                            "locationListState=$locationListState" +
                            ")"
                }
            }

            data class UninitializedState(
                val ignoreDeprecatedVersionCheck: Boolean
            ) : StepState() {
                /** Attempt to initialize the application */
                override fun toString(): String =
                    "Uninitialized(ignoreDeprecatedVersionCheck=$ignoreDeprecatedVersionCheck)"
            }

            data class UserAuthState(
                val userTokenState: AuthState,
                val identityUser: ProfileUser.PrimaryUser?,
                val selectedLocationState: SelectedLocationState
            ) : StepState() {
                val authState: AuthState = userTokenState
                val locations = selectedLocationState.locationListState.locations
                /**
                 * This is the id stored with the location list, not the resolved one. The two can
                 * differ when a single location was auto-selected;
                 * selectedLocationState.selectedLocation.id holds the resolved id.
                 */
                val selectedGymId = selectedLocationState.locationListState.selectedGymId
                val identityUserId: IdentityUserId? = identityUser?.id
            }
        }
    }
}
