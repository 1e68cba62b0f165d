/*
 * A no-argument callback whose invoke does nothing when called.
 */
package com.weldaza.fma.feature.location.util

internal object BottomSheetUtilsBottomSheetWrapperClosure : () -> Unit {
    override operator fun invoke() {
    }
}
