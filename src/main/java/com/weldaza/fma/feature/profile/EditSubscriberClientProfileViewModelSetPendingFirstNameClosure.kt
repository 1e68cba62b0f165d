/*
 * Sets the first name as Validated with ProfileFormValidation.ValidResult instead of Pending, so
 * the new text is treated as already valid the moment it is stored; every other field carries over
 * from the copied state.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.ProfileFormValidation
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal class EditSubscriberClientProfileViewModelSetPendingFirstNameClosure(private val firstName: String) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(firstName = ValidatedField.Validated(firstName, ProfileFormValidation.ValidResult))
}
