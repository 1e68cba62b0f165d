package com.weldaza.fma.feature.profile

import android.view.View
import com.weldaza.fma.feature.profile.presentation.PreviousVisitView

/**
 * Click listener for viewing metrics of a previous visit.
 *
 * This listener is attached to a UI element that, when clicked,
 * triggers the display of metrics associated with the provided [PreviousVisitView] item.
 *
 * @param adapter The adapter for the schedule visit, used to access the metrics click listener.
 * @param item The visit item for which metrics are to be viewed.
 */
internal class ProfileScheduleVisitAdapterPreviousVisitEntityViewHolderBindClosure1x2x2(
    private val adapter: ProfileScheduleVisitAdapter,
    private val item: PreviousVisitView,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The item was captured when the listener was set, so a click reports that item. With no
        // metrics listener set, the click does nothing.
        adapter.viewMetricsClickListener?.invoke(item)
    }
}
