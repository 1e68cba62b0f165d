/*
 * Callback object that passes each call on to the dismiss function it wraps.
 */
package com.weldaza.fma.feature.location.util

internal class BottomSheetUtilsShowAppointmentFilterPickerClosure1x1x1(
    val dismiss: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        dismiss()
    }
}
