/*
 * Builds a baseline editor state that holds only the user's first and last names, each wrapped as
 * pending, and combines it with the incoming state through mergeWithPending.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import com.weldaza.fma.feature.profile.presentation.mapper.mergeWithPending

/** Merges an editor state holding the user's pending names into the given state. */
internal class GetEditSubscriberClientProfileViewGetInitialProfileViewClosure(private val identity: ProfileUser) :
    suspend (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState {
    override suspend fun invoke(
        p1: SubscriberClientProfileEditorState,
    ): SubscriberClientProfileEditorState {
        // Only the two name fields are passed, so every other field keeps its constructor default
        // and the baseline carries nothing but the names.
        val base = SubscriberClientProfileEditorState(
            firstName = ValidatedField.Pending(identity.firstName),
            lastName = ValidatedField.Pending(identity.lastName),
        )
        // The incoming state is the receiver and the baseline is the argument; mergeWithPending
        // decides which values win.
        return p1.mergeWithPending(base)
    }
}
