/*
 * Chooses the string resource for the helpfulness prompt from the user's relation to a review:
 * thanks after a vote, the question otherwise.
 */
package com.weldaza.fma.feature.reviews.presentation

import com.weldaza.fma.core.domain.UserRelationToReviewEntity
import com.weldaza.properrideshop.R

internal object ReviewDetailsViewModelRatingHelpfulQueryTextClosure : (UserRelationToReviewEntity) -> Int {

    override fun invoke(relation: UserRelationToReviewEntity): Int {
        // Every relation except UpVote and DownVote, Author included, yields false.
        val feedbackThanks = when (relation) {
            UserRelationToReviewEntity.DownVote,
            UserRelationToReviewEntity.UpVote -> true
            else -> false
        }
        return if (feedbackThanks) {
            R.string.feedback_thanks
        } else {
            R.string.rating_helpful_query
        }
    }
}
