/*
 * Records a new liability waiver agreement state in the editor as Pending; the class only captures
 * the value, and each invoke builds a fresh copy while leaving the input state itself unmodified.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField

internal class EditSubscriberClientProfileViewModelSetPendingLiabilityWaiverAgreementClosure(
    private val value: LiabilityWaiverAgreementState,
) : (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override fun invoke(it: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState =
        it.copy(liabilityWaiverAgreementState = ValidatedField.Pending(value))
}
