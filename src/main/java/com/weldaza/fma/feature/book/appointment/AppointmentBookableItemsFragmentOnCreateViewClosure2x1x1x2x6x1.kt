/*
 * Function object that sets the shared showStaffPicker state back to false, undoing the toolbar's
 * legacy filter path.
 */
package com.weldaza.fma.feature.book.appointment

import androidx.compose.runtime.MutableState

/**
 * Hides the staff picker.
 */
internal class AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x6x1(
    private val showStaffPicker: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showStaffPicker.value = false
    }
}
