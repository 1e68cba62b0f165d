/*
 * Returns a copy of the editor state whose referredBy field holds the captured ReferralType as
 * Pending; a null type is accepted and stored as Pending(null).
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import app.model2.ReferralType

internal class EditSubscriberClientProfileViewModelSetPendingReferralTypeClosure(private val value: ReferralType?) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(referredBy = ValidatedField.Pending(value))
}
