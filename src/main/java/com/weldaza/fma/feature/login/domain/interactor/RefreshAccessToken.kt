/*
 * Refreshes the access token through the token manager and records started, succeeded or failed
 * breadcrumbs around the attempt, returning null instead of throwing when anything fails.
 */
package com.weldaza.fma.feature.login.domain.interactor

import app.analytics.ActionName
import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import app.model2.SuspendInvoker
import analytics.AnalyticsEvents
import repository.AuthTokenManager

class RefreshAccessToken(
    private val tokenRepository: AuthTokenManager,
) : SuspendInvoker<Unit, AccessToken?> {

    override suspend fun invoke(param: Unit?): AccessToken? {
        // Any Throwable, including one thrown while reporting "started", is logged as a failure
        // and turned into a null result.
        return runCatching {
            reportStatus(AnalyticsEvents.started)
            // The success breadcrumb is logged only after refreshToken returns, whatever value it
            // returns.
            tokenRepository.refreshToken().also {
                reportStatus(AnalyticsEvents.succeeded)
            }
        }.onFailure {
            reportStatus(
                status = AnalyticsEvents.failed,
                errorMessage = it.message ?: it.toString(),
            )
        }.getOrNull()
    }

    private fun reportStatus(status: String, errorMessage: String? = null) {
        // All three statuses go through logActionError, and errorMessage is null except on
        // failure.
        BreadcrumbTracker.logActionError(
            status = status,
            region = AnalyticsScope.login,
            screen = AnalyticsEvents2.auth.tokenRefresh,
            action = ActionName.refreshAccessToken,
            errorMessage = errorMessage,
        )
    }
}
