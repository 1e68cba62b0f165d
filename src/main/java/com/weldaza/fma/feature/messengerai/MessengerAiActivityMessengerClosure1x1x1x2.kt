/*
 * A function object that cancels the activity view model's pending fetch job and then clears the
 * given loading flag.
 */
package com.weldaza.fma.feature.messengerai

import androidx.compose.runtime.MutableState

internal class MessengerAiActivityMessengerClosure1x1x1x2(
    private val activity: MessengerAiActivity,
    private val isLoading: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.cancelFetch()
        isLoading.value = false
    }
}
