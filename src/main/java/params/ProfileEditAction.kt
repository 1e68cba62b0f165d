/*
 * Defines the actions a profile editor can receive: Update transforms editor state, Save carries a
 * deferred for the saved entity, and Discard and Close carry no data.
 */
package params

import com.weldaza.fma.feature.profile.domain.SubscriberClientProfileEntity
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import kotlinx.coroutines.CompletableDeferred

sealed class ProfileEditAction {
    /**
     * The function is private, so it can only be used through applyTo; as a data-class property it
     * also decides equality, so two Updates are equal only if their functions are equal.
     */
    data class Update(private val function: (SubscriberClientProfileEditorState) -> SubscriberClientProfileEditorState) : ProfileEditAction() {
        // Applies the stored update function to the given editor state
        fun applyTo(state: SubscriberClientProfileEditorState): SubscriberClientProfileEditorState = function(state)
    }

    data class Save(val result: CompletableDeferred<SubscriberClientProfileEntity>) : ProfileEditAction()
    object Discard : ProfileEditAction()
    object Close : ProfileEditAction()
}
