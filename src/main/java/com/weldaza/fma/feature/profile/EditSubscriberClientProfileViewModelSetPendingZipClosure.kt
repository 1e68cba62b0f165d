/*
 * Returns a copy of the editor state with its zip field marked pending with the captured text,
 * leaving all other fields unchanged.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal class EditSubscriberClientProfileViewModelSetPendingZipClosure(private val value: String) :
    (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(state: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState {
        return state.copy(zip = ValidatedField.Pending(value))
    }
}
