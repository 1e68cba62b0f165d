/*
 * Selects the nullable state field from the profile editor state, as a function object that can be
 * passed wherever a state-to-field selector is expected.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import app.model2.Province2

internal object ProfileEditorStateMergeWithPendingClosure7 : (SubscriberClientProfileEditorState) -> ValidatedField<Province2?> {
    override fun invoke(it: SubscriberClientProfileEditorState): ValidatedField<Province2?> = it.state
}
