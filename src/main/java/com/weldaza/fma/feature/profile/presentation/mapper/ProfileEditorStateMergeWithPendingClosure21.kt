/*
 * Selects the emailOptIn field from the profile editor state, as a function object usable wherever
 * a state-to-field selector is expected.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal object ProfileEditorStateMergeWithPendingClosure21 : (SubscriberClientProfileEditorState) -> ValidatedField<Boolean> {
    override fun invoke(it: SubscriberClientProfileEditorState): ValidatedField<Boolean> = it.emailOptIn
}
