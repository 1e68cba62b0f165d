package com.weldaza.fma.views

/**
 * Back button of the picker's toolbar: leaves the search when one is under way, otherwise the screen.
 */
internal class InitLocationActivityOnCreateClosure4x1x1x1(
    private val activity: InitLocationActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
