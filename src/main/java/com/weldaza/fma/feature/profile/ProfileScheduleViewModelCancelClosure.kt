package com.weldaza.fma.feature.profile

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports that the cancellation started before the first value is emitted.
 */
internal class ProfileScheduleViewModelCancelClosure<T>(
    private val loadingEvent: (Boolean) -> Unit,
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        loadingEvent(true)
    }
}
