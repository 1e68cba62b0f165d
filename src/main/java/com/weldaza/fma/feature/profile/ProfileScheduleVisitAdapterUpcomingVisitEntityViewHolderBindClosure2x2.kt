package com.weldaza.fma.feature.profile

import android.view.View
import com.weldaza.fma.feature.profile.presentation.UpcomingVisitView

/**
 * Click listener for the secondary action button of an upcoming visit item.
 *
 * When clicked, it triggers the action button click listener set in the
 * [ProfileScheduleVisitAdapter] with the item's secondary action button and the layout
 * position of the [holder].
 *
 * @param adapter The [ProfileScheduleVisitAdapter] instance that holds the actual action button
 * click listener.
 * @param item The [UpcomingVisitView] item for which the secondary action button was
 * clicked.
 * @param holder The [ProfileScheduleVisitAdapter.UpcomingVisitEntityViewHolder] that provides
 * the layout position of the item.
 */
internal class ProfileScheduleVisitAdapterUpcomingVisitEntityViewHolderBindClosure2x2(
    private val adapter: ProfileScheduleVisitAdapter,
    private val item: UpcomingVisitView,
    private val holder: ProfileScheduleVisitAdapter.UpcomingVisitEntityViewHolder,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // secondaryActionButton comes from the captured item, and layoutPosition is read at click
        // time. If the reference or its listener is null, the click is dropped without effect.
        adapter.actionListenerRef
            ?.get()
            ?.invoke(
                item.secondaryActionButton,
                holder.layoutPosition,
            )
    }
}
