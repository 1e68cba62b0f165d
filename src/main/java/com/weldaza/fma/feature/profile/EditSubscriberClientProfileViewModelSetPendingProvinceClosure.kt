/*
 * Sets the editor's state field, which holds the province, to the captured Province2 as Pending;
 * null is stored as Pending(null), and the country is left untouched.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import app.model2.Province2

internal class EditSubscriberClientProfileViewModelSetPendingProvinceClosure(private val value: Province2?) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(state = ValidatedField.Pending(value))
}
