/*
 * Keeps a profile draft and an optional waiver signature in memory and submits them in one save.
 * Callers push edits through setEditorState and setSignature. savePendingProfileUpdate requires a
 * VALID draft and updates the profile. It uploads the signature only when a signature is pending
 * and the update returns an available profile, whose subscriberClientId it passes along.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.feature.profile.domain.interactor.UpdateSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.UploadSubscriberClientLiabilityWaiverSignature
import com.weldaza.fma.feature.profile.domain.interactor.UploadSubscriberClientLiabilityWaiverSignatureParam
import com.weldaza.fma.feature.profile.presentation.PendingLiabilityWaiverSignature
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.profile.ProfileState

/**
 * Keeps the pending profile edits and liability waiver signature until
 * [savePendingProfileUpdate] submits them; the state is reset afterwards.
 */
class SubscriberClientProfilePendingUpdateRepositoryImpl(
    private val updateProfile: UpdateSubscriberClientProfile,
    private val uploadWaiverSignature: UploadSubscriberClientLiabilityWaiverSignature
) : PendingProfileUpdateRepository {


    private val _stateFlow: MutableStateFlow<SubscriberClientProfileEditorState> =
        MutableStateFlow(SubscriberClientProfileEditorState())
    /**
     * Read-only view of the same flow, so collectors see every setEditorState and reset.
     */
    override val editorState: StateFlow<SubscriberClientProfileEditorState> = _stateFlow

    /**
     * Null means there is no signature to upload.
     */
    private val pendingSignature = MutableStateFlow<PendingLiabilityWaiverSignature?>(null)
    override fun setSignature(signature: PendingLiabilityWaiverSignature) {
        this.pendingSignature.value = signature
    }

    override fun reset() {
        _stateFlow.value = SubscriberClientProfileEditorState()
        pendingSignature.value = null
    }

    override suspend fun savePendingProfileUpdate() {
        val unsafeClientEditorState = editorState.value
        // Throws IllegalStateException for any other validation state, before anything is sent and
        // without resetting.
        check(unsafeClientEditorState.validationState == SubscriberClientProfileEditorState.ValidationState.VALID) { "Only validated, and valid state can be saved." }
        (updateProfile(unsafeClientEditorState) as? ProfileState.Available)?.let { profileState ->
            pendingSignature.value?.let { signature ->
                uploadWaiverSignature(
                    UploadSubscriberClientLiabilityWaiverSignatureParam(
                        profileState.profile.subscriberClientId,
                        signature
                    )
                )
            }
        }
        // Runs whether or not the profile update returned Available, so a signature that was not
        // uploaded is discarded too.
        reset()
    }

    override fun setEditorState(update: SubscriberClientProfileEditorState) {
        _stateFlow.value = update
    }
}
