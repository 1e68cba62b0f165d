/*
 * Builds the appointment detail screen's Compose content, keeping the notes-dialog flag, scaffold
 * state and booking error message across recompositions. While the flag is true, a text dialog
 * opens seeded with the view model's notes, or an empty string if there are none, and each edit
 * goes back through NotesTextChanged. The scaffold gets the top bar and the body, and the body
 * receives the same flag so that it can open the dialog.
 */
package com.weldaza.fma.feature.book

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.weldaza.fma.core.compose.TextFieldDialog
import com.weldaza.properrideshop.R

internal class AppointmentDetailFragmentOnCreateViewClosure3x1x1(private val fragment:AppointmentDetailFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        val showNotesDialog = remember { mutableStateOf(false) }
        val scaffoldState = rememberScaffoldState()
        val bookingErrorMsg = remember { mutableStateOf<String?>(null) }

        if (showNotesDialog.value) {
            TextFieldDialog(title = stringResource(R.string.appointment_notes),
                    placeholderText = stringResource(R.string.enter_notes_placeholder),
                    value = fragment.appointmentViewModel.enterNotes.value.orEmpty(),
                    setShowDialog = remember(showNotesDialog) {
                        // The remember is keyed on the flag holder, so the dialog's show/hide
                        // callback keeps one identity across recompositions.
                        AppointmentDetailFragmentOnCreateViewClosure3x1x1x1x1(showNotesDialog)
                    },
                    setValue = NotesTextChanged(fragment))
        }
        AppointmentDetailScaffold(scaffoldState, bookingErrorMsg, { AppointmentDetailFragmentOnCreateViewClosure3x1x1x3(fragment)() }, { DetailContent(fragment, showNotesDialog)(it) })
    }
}
