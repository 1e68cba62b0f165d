/*
 * A click callback that runs the add-to-calendar action first and only then dismisses the bottom
 * sheet.
 */
package com.weldaza.fma.feature.location.util

internal class BottomSheetUtilsShowBookingConfirmationClosure4x1x1(
    val onAddToCalendarClick: () -> Unit,
    val dismissBottomSheet: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onAddToCalendarClick()
        dismissBottomSheet()
    }
}
