/*
 * Selects the referredBy field from the profile editor state, as a function object that can be
 * passed wherever a state-to-field selector is expected.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import app.model2.ReferralType

internal object ProfileEditorStateMergeWithPendingClosure15 : (SubscriberClientProfileEditorState) -> ValidatedField<ReferralType?> {
    override fun invoke(it: SubscriberClientProfileEditorState): ValidatedField<ReferralType?> = it.referredBy
}
