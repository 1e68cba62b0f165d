/*
 * Returns a copy of the editor state whose email opt-in flag holds the captured Boolean as
 * Pending, so a later step can still validate or submit it.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal class EditSubscriberClientProfileViewModelSetPendingEmailOptInClosure(private val value: Boolean) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(emailOptIn = ValidatedField.Pending(value))
}
