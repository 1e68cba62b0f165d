/*
 * A no-argument callback object with an empty invoke that performs no action.
 */
package com.weldaza.fma.feature.location.util

internal object BottomSheetUtilsShowBookingConfirmationClosure : () -> Unit {
    override operator fun invoke() {
    }
}
