/*
 * Sets the last name as Validated with ProfileFormValidation.ValidResult rather than Pending, so
 * the new text counts as valid as soon as it is stored; all other fields carry over unchanged.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.ProfileFormValidation
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal class EditSubscriberClientProfileViewModelSetPendingLastNameClosure(private val lastName: String) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(lastName = ValidatedField.Validated(lastName, ProfileFormValidation.ValidResult))
}
