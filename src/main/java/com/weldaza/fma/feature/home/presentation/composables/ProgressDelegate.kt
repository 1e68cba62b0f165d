/*
 * Drives start and stop callbacks for progress, checked against running state and progress
 * supplied by the caller.
 */
package com.weldaza.fma.feature.home.presentation.composables

private class ProgressDelegate(
    private val startAction: () -> Unit = {},
    private val stopAction: (Float) -> Unit = {},
    private val progressProvider: () -> Float = { 0f },
    private val isRunningProvider: () -> Boolean = { false }
) {

    // Pausing while not running and resuming while running both do nothing. A pause hands the
    // current progress to stopAction.
    fun setPaused(paused: Boolean) {
        if (paused) {
            if (isRunningProvider()) {
                stopAction(progressProvider())
            }
        } else {
            if (!isRunningProvider()) {
                startAction()
            }
        }
    }

    // stopAction gets 0f before startAction runs, whether or not it was running.
    fun reset() {
        stopAction(0f)
        startAction()
    }
}
