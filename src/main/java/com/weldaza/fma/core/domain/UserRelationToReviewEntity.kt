package com.weldaza.fma.core.domain

/**
 * User's relation to a review: author, up vote, down vote or none, each a singleton.
 */
sealed class UserRelationToReviewEntity {
    object Author : UserRelationToReviewEntity()
    object UpVote : UserRelationToReviewEntity()
    object DownVote : UserRelationToReviewEntity()
    object None : UserRelationToReviewEntity()
}
