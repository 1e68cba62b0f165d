package com.weldaza.fma.views

import androidx.compose.ui.focus.FocusManager

/** Closes the keyboard and the search once its result list is dismissed. */
internal class InitLocationActivityOnCreateClosure4x1x2x6(
    private val focusManager: FocusManager,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
