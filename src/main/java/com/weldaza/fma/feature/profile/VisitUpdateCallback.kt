package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.VisitReviewState
import com.mindbodyonline.contracts.interfaces.TaskCallback
import app.model2.RatingEntity
import app.model2.VisitEntity

// Stores the rating result on the visit and refreshes the affected row, or the whole list when no row is given.
class VisitUpdateCallback internal constructor(
    private val visitEntity: VisitEntity,
    private val position: Int?,
    private val fragment: ProfileScheduleFragment,
) : TaskCallback<RatingEntity>() {
    override fun onSuccess(result: RatingEntity?) {
        // A null result means no rating was given, so the visit is marked dismissed instead of
        // reviewed.
        visitEntity.ratingState = result?.let(VisitReviewState::VisitReviewed) ?: VisitReviewState.VisitReviewDismissed
        position?.let {
            fragment.visitAdapter.notifyItemChanged(it)
        } ?: run {
            fragment.visitAdapter.notifyDataSetChanged()
        }
    }
}
