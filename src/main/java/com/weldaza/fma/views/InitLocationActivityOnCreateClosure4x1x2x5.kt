package com.weldaza.fma.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * Clears the search text and focus, notifies the view model and refreshes the location.
 */
internal class InitLocationActivityOnCreateClosure4x1x2x5(
    private val searchState: MutableState<String>,
    private val focusManager: FocusManager,
    private val activity: InitLocationActivity,
) : () -> Unit {
    /**
     * This leaves the same empty-text state as the toolbar's empty branch, and it also clears the
     * selected gym.
     */
    override fun invoke() {
        searchState.value = ""
        focusManager.clearFocus()
        InitLocationActivity.viewModelOf(activity).clearSelectedGym()
        activity.refreshLocation()
    }
}
