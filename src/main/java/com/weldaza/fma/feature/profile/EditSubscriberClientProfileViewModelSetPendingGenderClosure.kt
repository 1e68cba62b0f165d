/*
 * Returns a copy of the editor state whose gender holds the captured option as Pending; a null
 * option is accepted and stored as Pending(null).
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import app.model2.GenderOptionEntity

internal class EditSubscriberClientProfileViewModelSetPendingGenderClosure(private val value: GenderOptionEntity?) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(gender = ValidatedField.Pending(value))
}
