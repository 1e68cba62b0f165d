/*
 * Forwards each non-null edit action to one lazily created PendingProfileUpdateActor. A Discard
 * drops the actor, whether it is sent through invoke or through stop, so the next action gets a
 * fresh actor from the factory.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.SuspendInvoker
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import params.ProfileEditAction

class SubmitPendingProfileChangeIntention(
    private val pendingProfileUpdateActorFactory: PendingProfileUpdateActor.Factory
) : SuspendInvoker<ProfileEditAction, Unit> {

    private var actor: PendingProfileUpdateActor? = null

    fun stop() {
        // stop is not a suspend function, so it uses tryEmit instead of emit. It does nothing when
        // no actor exists yet.
        actor?.tryEmit(ProfileEditAction.Discard)
        actor = null
    }

    override suspend fun invoke(param: ProfileEditAction?) {
        // A null action is ignored and creates no actor.
        param?.let {
            getOrCreateActor().emit(param)

            if (it is ProfileEditAction.Discard) {
                // Set the actor as null so that it is recreated on next input
                actor = null
            }
        }
    }

    private fun getOrCreateActor(): PendingProfileUpdateActor {
        return actor ?: pendingProfileUpdateActorFactory().also {
            actor = it
        }
    }
}
