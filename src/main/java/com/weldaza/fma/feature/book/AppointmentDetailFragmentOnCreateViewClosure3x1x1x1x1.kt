/*
 * Callback that writes the given flag into the shared Compose state, so readers of showNotesDialog
 * recompose with it.
 */
package com.weldaza.fma.feature.book

import androidx.compose.runtime.MutableState

internal class AppointmentDetailFragmentOnCreateViewClosure3x1x1x1x1(private val showNotesDialog: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        showNotesDialog.value = show
    }
}
