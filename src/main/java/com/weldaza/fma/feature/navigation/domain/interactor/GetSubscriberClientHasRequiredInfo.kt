/*
 * Gathers in one suspending call whether the selected subscriber client has a card on file, valid
 * profile fields, permission to create a profile and a valid waiver result. The profile editor
 * state is read and validated once. Both the field check and the waiver check read that single
 * validated state.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import app.model2.SuspendInvoker
import com.weldaza.fma.feature.book.domain.interactor.GetClientHasCardOnFile
import com.weldaza.fma.feature.profile.domain.interactor.GetAllowCreateSubscriberClientProfileSetting
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import state.SubscriberClientRequiredInfoResult

class GetSubscriberClientHasRequiredInfo(
    private val getSelectedSubscriberClientProfileEditorState: GetSelectedSubscriberClientProfileEditorState,
    private val getClientHasCardOnFile: GetClientHasCardOnFile,
    private val profileEditorValidator: ProfileEditorValidator,
    private val getAllowCreateSubscriberClientProfileSetting: GetAllowCreateSubscriberClientProfileSetting,
) : SuspendInvoker<Unit, SubscriberClientRequiredInfoResult> {

    override suspend fun invoke(param: Unit?): SubscriberClientRequiredInfoResult {
        val hasBillingInfo = getClientHasCardOnFile()
        val editorState = getSelectedSubscriberClientProfileEditorState(null)
        val validated = profileEditorValidator.validate(editorState)
        // Only the VALID state counts, and any other validation state reports missing required
        // fields.
        val hasRequiredFields = validated.validationState == SubscriberClientProfileEditorState.ValidationState.VALID
        // The calls run one after another with no catch, so an exception from any of them reaches
        // the caller and no partial result is built.
        val canCreateProfile = getAllowCreateSubscriberClientProfileSetting.asSuspending()
        return SubscriberClientRequiredInfoResult(
            hasBillingInfo = hasBillingInfo,
            hasRequiredFields = hasRequiredFields,
            canCreateProfile = canCreateProfile,
            // Signed, or not asked for by the studio
            hasSignedWaiver = validated.liabilityWaiverAgreementState.isResultValid(),
        )
    }
}
