/*
 * Marks a visit row's secondary action as loading or finished.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.VisitItem as VisitEntityState

internal class ProfileScheduleFragmentOpenLivestreamClosure1x1(
    private val visitEntityState: VisitEntityState.AvailableState,
    private val fragment: ProfileScheduleFragment,
    private val itemIndex: Int,
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        visitEntityState.isSecondaryActionLoading = loading
        // Redraws only the row at the index captured when this closure was built, not the whole
        // list.
        fragment.visitAdapter.notifyItemChanged(itemIndex)
    }
}
