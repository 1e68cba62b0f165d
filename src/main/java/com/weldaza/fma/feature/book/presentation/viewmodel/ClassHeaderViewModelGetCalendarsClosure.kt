package com.weldaza.fma.feature.book.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.model2.UserCalendarEntity

// Loads the user's calendars and hands them to the callback.
internal class ClassHeaderViewModelGetCalendarsClosure(
    private val callback: (List<UserCalendarEntity>) -> Unit,
    private val viewModel: ClassHeaderViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until getUserCalendars returns, then calls the callback. If that call throws, the
     * callback is skipped.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        callback(viewModel.getUserCalendars())
    }
}
