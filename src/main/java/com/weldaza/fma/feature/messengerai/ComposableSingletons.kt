/*
 * Holds one shared composable lambda that draws nothing. When invoked, it either skips its group
 * or runs an empty body.
 */
package com.weldaza.fma.feature.messengerai

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object MessengerAiActivityComposableSingletons {

    // Composable content that emits nothing.
    val emptyContent: (Composer, Int) -> Unit = composableLambdaInstance(94636426, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and end are each guarded, so nothing is recorded unless a trace is
            // running.
            if (isTraceInProgress()) {
                traceEventStart(94636426, changed, -1, "com.weldaza.fma.feature.messengerai.ComposableSingletons\$MessengerAiActivityKt.lambda-1.<anonymous> (MessengerAiActivity.kt:161)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit
}
