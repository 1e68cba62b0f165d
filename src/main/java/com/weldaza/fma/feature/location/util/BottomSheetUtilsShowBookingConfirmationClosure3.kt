/*
 * A no-argument callback object whose invoke does nothing at all.
 */
package com.weldaza.fma.feature.location.util

internal object BottomSheetUtilsShowBookingConfirmationClosure3 : () -> Unit {
    override operator fun invoke() {
    }
}
