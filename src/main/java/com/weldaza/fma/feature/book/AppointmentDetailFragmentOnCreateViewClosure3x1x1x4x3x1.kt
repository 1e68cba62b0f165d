/*
 * Callback that always sets the shared showNotesDialog state to true, never back to false.
 */
package com.weldaza.fma.feature.book

import androidx.compose.runtime.MutableState

internal class AppointmentDetailFragmentOnCreateViewClosure3x1x1x4x3x1(private val showNotesDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showNotesDialog.value = true
    }
}
