/*
 * Starts a long-running collection of session updates, drops those whose logout reason is
 * user-initiated, turns each remaining update into a logout event and sends it to analytics.
 * invoke only launches the collector and returns at once, so each call starts another collector in
 * the same scope.
 */
package com.weldaza.fma.core.domain.interactor

import app.mapper2.toLogoutEvent
import app.model2.Mapper
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.profile.domain.param.LogoutReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import analytics.Analytics
import repository.SessionManager

class ReportForcedLogoutEvents(
    private val userLogoutReportingService: SessionManager,
    private val dispatcherProvider: DispatcherProvider,
    private val mainCoroutineScope: CoroutineScope = MainScope()
) : Mapper<Unit, Unit> {

    fun reportForcedLogouts(param: Unit?) {
        // Passing the default dispatcher overrides the scope's own dispatcher for this collection.
        mainCoroutineScope.launch(dispatcherProvider.defaultDispatcher) {
            userLogoutReportingService.observeSession()
                .filter { it.logoutReason != LogoutReason.UserInitiated }
                .map { logoutReason ->
                    with(logoutReason) {
                        toLogoutEvent()
                    }
                }.collect {
                    Analytics.send(it)
                }
        }
    }

    override operator fun invoke(params: Unit?) = reportForcedLogouts(params)
}
