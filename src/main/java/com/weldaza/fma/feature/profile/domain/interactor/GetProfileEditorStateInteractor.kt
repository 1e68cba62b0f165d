/*
 * Exposes the pending profile update repository's editor state as a StateFlow, so collectors get
 * the current state at once and then later updates; the argument is ignored.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateRepository
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import kotlinx.coroutines.flow.StateFlow

class GetProfileEditorStateInteractor(
    private val subscriberClientProfilePendingUpdateRepository: PendingProfileUpdateRepository,
) : app.model2.UseCase<Unit, SubscriberClientProfileEditorState> {
    override fun invoke(param: Unit?): StateFlow<SubscriberClientProfileEditorState> =
        subscriberClientProfilePendingUpdateRepository.editorState
}
