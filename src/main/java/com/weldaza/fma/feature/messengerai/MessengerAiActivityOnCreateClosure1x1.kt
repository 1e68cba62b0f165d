/*
 * A composable function object that renders the activity's Messenger content when it is invoked
 * during composition.
 */
package com.weldaza.fma.feature.messengerai

import androidx.compose.runtime.Composable

internal class MessengerAiActivityOnCreateClosure1x1(
    private val activity: MessengerAiActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.Messenger()
    }
}
