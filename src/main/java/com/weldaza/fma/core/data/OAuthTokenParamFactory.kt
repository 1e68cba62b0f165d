/*
 * Wraps the auth library's token callbacks so that auth failures are recorded and a dropped token
 * forces a logout with an anonymous fallback. The resource and token error handlers remember the
 * first failing response and the first HTTP token error. Refreshes log breadcrumbs and hand the
 * outdated token to the session manager before delegating. When the library drops the token, the
 * recorded details go into a forced-logout event, an anonymous token replaces the password token,
 * and the state resets. A Mutex serves as a latch for the first response and is released when a
 * non-null password token arrives or after logout.
 */
package com.weldaza.fma.core.data

import app.analytics.ActionName
import analytics.AnalyticsContext
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import com.mindbodyonline.android.auth.okhttp.domain.interactor.result.TokenErrorResult
import com.weldaza.fma.core.feature.auth.data.cache.service.AuthCacheService
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser
import com.weldaza.fma.feature.profile.domain.param.LogoutReason
import com.weldaza.fma.feature.profile.domain.param.LogoutUserParam
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.RefreshTokenGrantFactory
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenParam
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenStorage
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.combinedResourceErrorHandler
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.defaultRefreshTokenGrantFactory
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.defaultTokenErrorHandler
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.forbiddenResourceErrorHandler
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.unauthorizedResourceErrorHandler
import com.mindbodyonline.android.auth.okhttp.domain.interactor.result.HttpException
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import com.mindbodyonline.android.auth.okhttp.domain.model.TokenGrant
import app.model2.UserLogoutEvent
import okhttp3.Response
import org.koin.java.KoinJavaComponent
import repository.SessionManager
import analytics.AnalyticsEvents
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

/**
 * Builds the token param used for authenticated API calls.
 *
 * Token refresh and error events are reported to analytics; when the token is
 * dropped the user is logged out and an anonymous token is stored instead.
 */
class OAuthTokenParamFactory(
    clientConfiguration: ClientConfiguration,
    anonymousUserTokenStorage: TokenStorage,
    refreshBuffer: Long,
    refreshBufferUnits: TimeUnit,
    private val userLogoutReportingService: SessionManager,
    private val getAnonymousToken: GetAnonymousToken,
    private val anonymousTokenStorage: TokenStorage,
    private val passwordTokenStorage: AuthCacheService,
    private val delegateTokenErrorHandler: (Exception) -> TokenErrorResult = defaultTokenErrorHandler(),
    private val delegateResourceErrorHandler: (Response) -> Boolean =
        combinedResourceErrorHandler(unauthorizedResourceErrorHandler(), forbiddenResourceErrorHandler()),
    private val delegateTokenDroppedListener: () -> Unit = {},
    private val delegateRefreshTokenGrantFactory: RefreshTokenGrantFactory =
        defaultRefreshTokenGrantFactory(clientConfiguration),
    private val coroutineScope: CoroutineScope = MainScope()
) {
    // Resolved lazily from Koin, so the lookup happens only when handleUserLogout first calls it.
    private val logoutUser: LogoutUser by KoinJavaComponent.inject(LogoutUser::class.java)
    // Failure details that are read by handleUserLogout and reset to null by clearState.
    private var triggeringResponse: Response? = null
    private var triggeringHttpError: HttpException? = null
    // Used as a latch rather than around a critical section: tryLock succeeds only while it is
    // unlocked, so only the first failing response is stored.
    private val refreshMutex = Mutex()

    init {
        // Collects for the life of coroutineScope. Each non-null password token, such as after a
        // login, resets the recorded failure so stale details are not attached to a later logout.
        coroutineScope.launch {
            passwordTokenStorage.tokenFlow.collect { token ->
                if (token != null) {
                    clearState()
                }
            }
        }
    }

    private fun clearState() {
        triggeringResponse = null
        triggeringHttpError = null
        // Mutex.unlock throws on an unlocked mutex, so it is released only when a response has
        // been latched.
        if (refreshMutex.isLocked) {
            refreshMutex.unlock()
        }
    }

    private fun handleUserLogout() {
        // Blocks the calling thread until the whole body finishes, so the listener returns to the
        // library only after the logout and the token swap are done.
        runBlocking {
            val response = triggeringResponse
            val httpError = triggeringHttpError

            // Uses the request action when a failing response with a URL was recorded. It falls
            // back, for example, when the token dropped without any prior resource error.
            val breadcrumbAction =
                if (response?.request?.url?.toString() == null) ActionName.fallbackAction() else ActionName.requestAction()

            logAuthEvent(
                status = AnalyticsEvents.category(),
                action = breadcrumbAction,
                errorMessage = triggeringHttpError?.errorMessage()
            )

            // Each triggering field is null when nothing was recorded for it, e.g.
            // tokenResponseCode is null if the drop was not caused by an HttpException.
            logoutUser(
                LogoutUserParam(
                    reason = LogoutReason.ForceLogout,
                    logoutSource =
                        UserLogoutEvent.LogoutSource.DexusAuthSource(
                            triggeringRequestUrl = response?.request?.url?.toString(),
                            triggeringResponseCode = response?.code,
                            triggeringResponseMessage = response?.message,
                            tokenResponseCode = httpError?.code(),
                            tokenResponseMessage = httpError?.errorMessage()
                        )
                )
            )

            // Stores the anonymous token before the password token is cleared. The null then
            // emitted to tokenFlow is ignored by the init collector, so clearState runs explicitly
            // afterwards.
            val anonymousToken = getAnonymousToken()
            anonymousTokenStorage.setToken(anonymousToken)
            passwordTokenStorage.setToken(null)
            clearState()
        }
    }

    private fun logAuthEvent(status: String, action: String, errorMessage: String?) {
        BreadcrumbTracker.logActionError(
            status = status,
            region = AnalyticsScope.name(),
            screen = AnalyticsContext.current().name(),
            action = action,
            errorMessage = errorMessage
        )
    }

    // The first token HTTP error wins. Later errors are ignored until clearState resets the field.
    private fun rememberHttpError(exception: HttpException) {
        if (triggeringHttpError == null) {
            triggeringHttpError = exception
        }
    }

    // Only the first failing response is kept until the state is cleared.
    private fun setTriggeringCall(response: Response) {
        // The assignment runs asynchronously on coroutineScope (MainScope by default), so the
        // response may be stored after the handler has already returned. While the mutex stays
        // locked, tryLock returns false and later responses are dropped.
        coroutineScope.launch {
            if (refreshMutex.tryLock()) {
                this@OAuthTokenParamFactory.triggeringResponse = response
            }
        }
    }

    // The delegate decides whether a response is an auth failure; by default that covers
    // unauthorized and forbidden responses. Its verdict is returned to the library unchanged, with
    // recording and logging added on top.
    private val resourceErrorHandler: (Response) -> Boolean = { response ->
        val hasError = delegateResourceErrorHandler(response)
        if (hasError) {
            setTriggeringCall(response)
            logAuthEvent(
                status = AnalyticsEvents.category(),
                action = ActionName.requestAction(),
                errorMessage = "${response.code} ${response.body?.string()}"
            )
        }
        hasError
    }

    // Returns the delegate's result unchanged. An HttpException is also kept so the logout event
    // can report the token endpoint's code and message.
    private val tokenErrorHandler: (Exception) -> TokenErrorResult = { exception ->
        val handlerResult = delegateTokenErrorHandler(exception)
        if (exception is HttpException) rememberHttpError(exception)
        handlerResult
    }

    private val refreshTokenGrantFactory = object : RefreshTokenGrantFactory {
        override fun create(outdatedToken: AccessToken?): TokenGrant {
            // The outdated token, when present, goes to the session manager before a new grant is
            // built.
            outdatedToken?.let { userLogoutReportingService.setAccessToken(token = it) }

            // Two breadcrumbs are logged per refresh, one under the category status and one under
            // the feature status, both in the refresh region.
            BreadcrumbTracker.logActionError(
                status = AnalyticsEvents.category(),
                region = AnalyticsScope.refreshName(),
                screen = AnalyticsContext.current().name(),
                action = ActionName.requestAction(),
                errorMessage = "Token null or needs refresh"
            )

            BreadcrumbTracker.logActionError(
                status = AnalyticsEvents.feature(),
                region = AnalyticsScope.refreshName(),
                screen = AnalyticsContext.current().name(),
                action = ActionName.fallbackAction()
            )
            return delegateRefreshTokenGrantFactory.create(outdatedToken)
        }
    }

    // The injected listener runs first, then the forced logout.
    private val tokenDroppedListener: () -> Unit = {
        delegateTokenDroppedListener()
        handleUserLogout()
    }

    // Kotlin initializes properties in declaration order, so this must stay below the handler
    // properties. Otherwise it would capture them before they are assigned.
    val tokenParam = TokenParam(
        clientConfiguration = clientConfiguration,
        anonymousUserTokenStorage = anonymousUserTokenStorage,
        tokenDroppedListener = tokenDroppedListener,
        refreshBuffer = refreshBuffer,
        refreshBufferUnits = refreshBufferUnits,
        refreshTokenGrantFactory = refreshTokenGrantFactory,
        tokenErrorHandler = tokenErrorHandler,
        resourceErrorHandler = resourceErrorHandler
    )
}
