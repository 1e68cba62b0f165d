package com.weldaza.fma.feature.location.util

/**
 * Forwards to the quick picker's [dismiss] callback.
 */
internal class BottomSheetUtilsShowLocationQuickPickerClosure1x3x1(
    private val dismiss: () -> Unit,
) : () -> Unit {
    /**
     * Every call forwards straight to dismiss, so calling it twice calls dismiss twice.
     */
    override fun invoke() {
        dismiss()
    }
}
