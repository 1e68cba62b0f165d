/*
 * Contract for holding an editable profile draft, exposed as a StateFlow, plus a pending waiver
 * signature, until the suspending save call submits them.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.feature.profile.presentation.PendingLiabilityWaiverSignature
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import kotlinx.coroutines.flow.StateFlow

interface PendingProfileUpdateRepository {
    val editorState: StateFlow<SubscriberClientProfileEditorState>
    fun setSignature(signature: PendingLiabilityWaiverSignature)
    fun setEditorState(update: SubscriberClientProfileEditorState)
    fun reset()
    suspend fun savePendingProfileUpdate()
}
