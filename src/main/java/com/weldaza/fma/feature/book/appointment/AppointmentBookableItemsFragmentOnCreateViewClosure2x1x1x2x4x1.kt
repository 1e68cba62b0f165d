/*
 * Function object that sets the shared showDatePicker state back to false, undoing the toolbar's
 * date click.
 */
package com.weldaza.fma.feature.book.appointment

import androidx.compose.runtime.MutableState

/**
 * Hides the date picker.
 */
internal class AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x4x1(
    private val showDatePicker: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showDatePicker.value = false
    }
}
