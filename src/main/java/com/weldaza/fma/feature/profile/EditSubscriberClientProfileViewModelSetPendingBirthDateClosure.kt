/*
 * Implements a function object that returns a copy of the editor state with the birth date set to
 * the captured LocalDate, wrapped as Pending, and all other fields kept.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import java.time.LocalDate

internal class EditSubscriberClientProfileViewModelSetPendingBirthDateClosure(private val value: LocalDate) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(birthDate = ValidatedField.Pending(value))
}
