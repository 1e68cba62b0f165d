/*
 * Serialises profile edits through a shared flow collected on this actor's own scope. Each action
 * is appended to updatesInDelay, and the running delay job is cancelled and relaunched.
 * executeUpdates folds a list of actions over the repository's editor state in order: Update
 * transforms it, Discard resets it, Save validates and submits it, and Close cancels the scope.
 * Results of a save reach the caller only through the CompletableDeferred inside the Save action.
 */
package com.weldaza.fma.feature.profile.domain

import app.profile.ProfileState
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import params.ProfileEditAction
import repository.DataSource

/**
 * Collects the profile edits and applies them to the pending editor state after a short delay; a save
 * validates the state and submits it when it is valid.
 */
class PendingProfileUpdateActor(
    private val pendingProfileUpdateRepository: PendingProfileUpdateRepository,
    private val profileEditorValidator: ProfileEditorValidator,
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
    dispatchers: DispatcherProvider,
    internal val delayMillis: Long = DEFAULT_DELAY_MILLIS,
) {
    /**
     * SupervisorJob keeps a failing child, such as a delay job, from cancelling the action
     * collector.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher)
    /**
     * Once 64 actions wait unconsumed, tryEmit returns false while emit suspends until there is
     * room.
     */
    private val actions = MutableSharedFlow<ProfileEditAction>(extraBufferCapacity = ACTION_BUFFER)
    /**
     * Actions gathered since the last delay job started; its contents are what a batch works on.
     */
    internal val updatesInDelay = mutableListOf<ProfileEditAction>()
    private var delayJob: Job? = null

    init {
        actions.onEach(::onAction).launchIn(scope)
    }

    suspend fun emit(action: ProfileEditAction) = actions.emit(action)

    fun tryEmit(action: ProfileEditAction): Boolean = actions.tryEmit(action)

    private fun onAction(action: ProfileEditAction) {
        updatesInDelay += action
        // Cancelling the previous job means that, out of a burst of actions, only the job launched
        // for the last one runs to the end.
        delayJob?.cancel()
        delayJob = scope.launch { PendingProfileUpdateActorDelayExecuteUpdatesClosure2x1(this@PendingProfileUpdateActor)(this) }
    }

    internal suspend fun executeUpdates(updates: List<ProfileEditAction>) {
        // The state is read once and changed locally; the repository is written only at the end of
        // the batch or at Save and Discard.
        var state = pendingProfileUpdateRepository.editorState.value
        for (update in updates) {
            when (update) {
                is ProfileEditAction.Update -> state = update.applyTo(state)
                is ProfileEditAction.Discard -> {
                    pendingProfileUpdateRepository.reset()
                    // The state is re-read after the reset, so later updates in the same batch
                    // build on the fresh state.
                    state = pendingProfileUpdateRepository.editorState.value
                }
                is ProfileEditAction.Save -> {
                    state = profileEditorValidator.validate(state, ProfileFieldValidator.ValidationMode.STRICT)
                    // The validated state is stored before saving, so field errors show up even
                    // when the save is refused.
                    pendingProfileUpdateRepository.setEditorState(state)
                    save(state, update)
                    // Re-read so that the following actions start from whatever the save left in
                    // the repository.
                    state = pendingProfileUpdateRepository.editorState.value
                }
                is ProfileEditAction.Close -> {
                    // Cancelling the scope stops the collector and any delay job. Returning here
                    // skips the final write, so earlier updates in this batch are not stored.
                    scope.cancel()
                    return
                }
            }
        }
        pendingProfileUpdateRepository.setEditorState(state)
    }

    private suspend fun save(state: SubscriberClientProfileEditorState, action: ProfileEditAction.Save) {
        if (state.validationState != SubscriberClientProfileEditorState.ValidationState.VALID) {
            // An invalid state never reaches the network; the waiting caller gets this exception
            // instead.
            action.result.completeExceptionally(IllegalStateException("The profile has invalid fields"))
            return
        }
        try {
            pendingProfileUpdateRepository.savePendingProfileUpdate()
            // After saving, the profile is fetched again from the network, and that copy is what
            // the caller receives.
            when (val profile = getSelectedSubscriberClientProfile(DataSource.NetworkSource)) {
                is ProfileState.Available -> action.result.complete(profile.profile)
                is ProfileState.Error -> action.result.completeExceptionally(profile.throwable)
                is ProfileState.Unavailable -> action.result.completeExceptionally(IllegalStateException("No profile after saving"))
            }
        } catch (error: Exception) {
            // Any exception completes the deferred, so a caller awaiting it is not left suspended.
            action.result.completeExceptionally(error)
        }
    }

    /**
     * Creates a new actor for each editing session.
     */
    fun interface Factory {
        /**
         * As a fun interface, it lets a lambda serve as the factory.
         */
        operator fun invoke(): PendingProfileUpdateActor
    }

    class PendingProfileUpdateActorFactory(
        private val pendingProfileUpdateRepository: PendingProfileUpdateRepository,
        private val profileEditorValidator: ProfileEditorValidator,
        private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
        private val dispatchers: DispatcherProvider,
    ) : Factory {
        /**
         * Builds each actor with the default delay.
         */
        override fun invoke(): PendingProfileUpdateActor = PendingProfileUpdateActor(
            pendingProfileUpdateRepository,
            profileEditorValidator,
            getSelectedSubscriberClientProfile,
            dispatchers,
        )
    }

    private companion object {
        /**
         * Default value of delayMillis, in milliseconds.
         */
        const val DEFAULT_DELAY_MILLIS = 300L
        const val ACTION_BUFFER = 64
    }
}
