package com.weldaza.fma.feature.profile

import actionstate.ActionButtonState
import android.view.View

/**
 * Click listener for action buttons within a previous visit item view.
 *
 * @property adapter A reference to the [ProfileScheduleVisitAdapter] to access its
 * [ProfileScheduleVisitAdapter.actionButtonClickListenerRef].
 * @property actionButtonState The state of the action button that was clicked.
 * @property holder The [ProfileScheduleVisitAdapter.PreviousVisitEntityViewHolder]
 * for the item that was clicked. This provides the layout position of the item.
 */
internal class ProfileScheduleVisitAdapterPreviousVisitEntityViewHolderActionButtonStateClosure(
    private val adapter: ProfileScheduleVisitAdapter,
    private val actionButtonState: ActionButtonState,
    private val holder: ProfileScheduleVisitAdapter.PreviousVisitEntityViewHolder,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The listener is read through a reference whose get() can return null, and then the click
        // is dropped. layoutPosition is read at click time, not bind time.
        adapter.actionListenerRef?.get()?.invoke(
            actionButtonState,
            holder.layoutPosition,
        )
    }
}
