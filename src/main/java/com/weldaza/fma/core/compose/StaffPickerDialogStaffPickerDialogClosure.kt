/*
 * A no-argument callback that does nothing when invoked.
 */
package com.weldaza.fma.core.compose

internal object StaffPickerDialogStaffPickerDialogClosure : () -> Unit {
    override fun invoke() {}
}
