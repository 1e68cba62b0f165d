package com.weldaza.fma.feature.messengerai

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class MessengerAiActivityOnCreateClosure1x1(
    private val activity: MessengerAiActivity,
) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget("androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -548660740,
                changed,
                -1,
                "com.weldaza.fma.feature.messengerai.MessengerAiActivity.onCreate.<anonymous>.<anonymous> (MessengerAiActivity.kt:33)",
            )
        }
        activity.Messenger(null, composer, 64, 1)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
