package com.weldaza.fma.feature.book

import kotlinx.coroutines.flow.FlowCollector

// On error, falls back to emitting false
internal class BookViewModelGetScheduleFilterSettingClosure2 : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    /**
     * The cause is ignored, so downstream sees false for any failure.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>, cause: Throwable) {
        collector.emit(false)
    }
}
