/*
 * A no-argument callback with an empty invoke; calling it changes nothing.
 */
package com.weldaza.fma.feature.location.util

internal object BottomSheetUtilsShowBookingConfirmationClosure2 : () -> Unit {
    override operator fun invoke() {
    }
}
