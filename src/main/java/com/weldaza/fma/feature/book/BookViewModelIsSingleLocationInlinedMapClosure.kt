/*
 * Turns a flow of LocationStatus into a flow of Booleans by passing each status through
 * isSingleLocation as it arrives.
 */
package com.weldaza.fma.feature.book

import location.LocationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Boolean flow: `true` if only one location is available
 */
class BookViewModelIsSingleLocationInlinedMapClosure(
    private val source: Flow<LocationStatus>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream status yields exactly one Boolean, in the same order.
        source.collect { status ->
            collector.emit(status.isSingleLocation())
        }
    }
}
