/*
 * Writes each edit from the notes dialog straight into the view model's notes value, replacing the
 * previous text.
 */
package com.weldaza.fma.feature.book

internal class NotesTextChanged(private val fragment:AppointmentDetailFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.appointmentViewModel.enterNotes.value = it
    }
}
