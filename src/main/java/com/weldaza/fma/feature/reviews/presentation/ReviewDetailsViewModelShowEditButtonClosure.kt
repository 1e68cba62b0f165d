/*
 * Decides whether to show the edit button: true only when the user's relation to the review is
 * Author.
 */
package com.weldaza.fma.feature.reviews.presentation

import com.weldaza.fma.core.domain.UserRelationToReviewEntity

internal object ReviewDetailsViewModelShowEditButtonClosure : (UserRelationToReviewEntity) -> Boolean {

    override fun invoke(relation: UserRelationToReviewEntity): Boolean {
        return relation == UserRelationToReviewEntity.Author
    }
}
