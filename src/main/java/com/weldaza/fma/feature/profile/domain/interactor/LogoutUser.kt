/*
 * Signs the user out fully through invoke, or only partly through softLogout, then reports the
 * logout to the session manager and logs an analytics breadcrumb. invoke clears geofences, the
 * token, the credentials and the session, then purges cached user data. After that it runs the
 * caller's callback and reports. softLogout clears only the sign-in state and keeps the cached
 * data.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.analytics.ActionName
import app.analytics.AnalyticsScope
import analytics.AnalyticsScreens
import app.analytics.BreadcrumbTracker
import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.data.cache.PurchaseHistoryDao
import com.weldaza.fma.core.data.cache.SubscriberUserProfileDao
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.profile.domain.param.LogoutReason
import com.weldaza.fma.feature.profile.domain.param.LogoutUserParam
import com.mindbodyonline.data.services.AuthManager
import app.enrollment.CredentialsManager
import app.model2.SuspendInvoker
import app.model2.UserLogoutEvent
import analytics.AnalyticsEvents
import preferences.PreferencesStore
import kotlinx.coroutines.withContext
import repository.AuthTokenManager
import repository.ConnectProfileService
import repository.SessionManager
import repository.UserIdentityService
import videos.VirtualWellnessRepository

class LogoutUser(
    private val connectUserProfileRepository: ConnectProfileService,
    private val relatedUserIdentityInfoRepository: UserIdentityService,
    private val engageGeoFence: PreferencesStore,
    private val purgePaymentMethods: PurgePaymentMethods,
    private val purchaseHistoryDao: PurchaseHistoryDao,
    private val passwordAuthorizationRepository: AuthTokenManager,
    private val passesDao: PassesDao,
    private val virtualWellnessRepository: VirtualWellnessRepository,
    private val credentialsManager: CredentialsManager,
    private val dispatchers: DispatcherProvider,
    private val mbAuth: AuthManager,
    private val userLogoutReportingService: SessionManager,
    private val subscriberClientProfileDao: SubscriberUserProfileDao,
) : SuspendInvoker<LogoutUserParam?, Unit> {
    override suspend fun invoke(param: LogoutUserParam?) {
        // A null param counts as a user-initiated logout with an "Unknown" source and no callback.
        val reason = param?.reason ?: LogoutReason.UserInitiated

        engageGeoFence.clearGeoFences {}
        passwordAuthorizationRepository.clearToken()
        credentialsManager.setCredentials(null)
        mbAuth.setSession(null)
        // If any purge step throws, the exception leaves invoke, so the callback, the report and
        // the breadcrumb are all skipped.
        purgeUserData()

        // This runs after the session and cached data are gone, so the callback sees a signed-out
        // state.
        param?.afterLogout?.invoke()

        val userLogoutEventLogoutSource = param?.logoutSource
            ?: UserLogoutEvent.LogoutSource.UserLoggedOutSource("Unknown")

        userLogoutReportingService.logout(reason, userLogoutEventLogoutSource)
        // A user-initiated logout is logged under the logged-in scope with the user-initiated
        // screen. Any other reason is logged under the logged-out scope as a soft logout.
        trackLogout(
            region = if (reason == LogoutReason.UserInitiated) AnalyticsScope.loggedIn() else AnalyticsScope.loggedOut(),
            screen = if (reason == LogoutReason.UserInitiated) AnalyticsScreens.userInitiated().eventName() else AnalyticsScreens.softLogout().eventName(),
        )
    }

    /**
     * resetAuth runs on the caller's dispatcher. The deletes then run one after another on the IO
     * dispatcher, and the call returns only after all of them finish.
     */
    suspend fun purgeUserData() {
        mbAuth.resetAuth()
        withContext(dispatchers.ioDispatcher) {
            subscriberClientProfileDao.deleteAll()
            purchaseHistoryDao.deleteAllPurchaseHistory()
            passesDao.deleteAllPasses()
            virtualWellnessRepository.clearWellnessData()
            connectUserProfileRepository.clearConnectUserProfile()
            relatedUserIdentityInfoRepository.clearUserIdentityInfo()
            purgePaymentMethods.invoke()
        }
    }

    /**
     * This does not suspend and does not purge caches, geofences or payment methods. The report
     * always carries SoftLogout with the app-initialization source, and resetAuth runs after that
     * report.
     */
    fun softLogout() {
        credentialsManager.setCredentials(null)
        passwordAuthorizationRepository.clearToken()
        mbAuth.setSession(null)
        userLogoutReportingService.logout(
            LogoutReason.SoftLogout,
            UserLogoutEvent.LogoutSource.AppInitializationRefresh
        )
        mbAuth.resetAuth()

        trackLogout(
            region = AnalyticsScope.loggedOut(),
            screen = AnalyticsScreens.softLogout().eventName(),
        )
    }

    /**
     * The screen string serves as both the event name and the screen, with no feature and the
     * LOGOUT action.
     */
    private fun trackLogout(region: String, screen: String) {
        BreadcrumbTracker.logInteractionEvent(
            name = screen,
            feature = AnalyticsEvents.none(),
            region = region,
            screen = screen,
            action = ActionName.LOGOUT(),
        )
    }
}
