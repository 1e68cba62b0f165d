/*
 * Returns a copy of the editor state whose emergency contact name holds the captured string as
 * Pending; every other field of the state is carried over unchanged.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal class EditSubscriberClientProfileViewModelSetPendingEmergencyNameClosure(private val value: String) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(emergencyContactName = ValidatedField.Pending(value))
}
