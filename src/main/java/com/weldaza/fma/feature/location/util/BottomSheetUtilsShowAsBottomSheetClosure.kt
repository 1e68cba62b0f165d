/*
 * A no-argument callback whose invoke body is empty, so calling it has no effect.
 */
package com.weldaza.fma.feature.location.util

internal object BottomSheetUtilsShowAsBottomSheetClosure : () -> Unit {
    override operator fun invoke() {
    }
}
