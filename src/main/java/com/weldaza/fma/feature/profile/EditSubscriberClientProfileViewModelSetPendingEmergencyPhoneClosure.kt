/*
 * Returns a copy of the editor state whose emergency contact phone holds the captured string as
 * Pending; the digits are stored as given, without any formatting.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal class EditSubscriberClientProfileViewModelSetPendingEmergencyPhoneClosure(private val value: String) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(emergencyContactPhone = ValidatedField.Pending(value))
}
