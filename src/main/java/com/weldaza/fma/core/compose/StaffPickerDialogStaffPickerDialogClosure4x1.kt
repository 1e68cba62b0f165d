/*
 * Cancels the picker: it dismisses the dialog first, then resets the shared items state.
 */
package com.weldaza.fma.core.compose

internal class StaffPickerDialogStaffPickerDialogClosure4x1(
    private val onDismiss: () -> Unit,
    private val state: ItemsState
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        state.reset()
    }
}
