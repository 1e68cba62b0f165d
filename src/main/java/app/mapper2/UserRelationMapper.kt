/*
 * Maps a review relation's status text to UserRelationToReviewEntity. UserRelationMapper forwards
 * to the extension.
 */
package app.mapper2

import com.weldaza.fma.core.domain.UserRelationToReviewEntity
import com.mindbodyonline.domain.UserRelationToReview
import java.util.Locale

/**
 * Lowercasing with the default locale lets "Author" or "UPVOTE" match. Any other status, including
 * an empty one, maps to None.
 */
internal fun UserRelationToReview.toEntity() : UserRelationToReviewEntity =
    when (status.lowercase(Locale.getDefault())) {
        "author" -> UserRelationToReviewEntity.Author
        "upvote" -> UserRelationToReviewEntity.UpVote
        "downvote" -> UserRelationToReviewEntity.DownVote
        else -> UserRelationToReviewEntity.None
    }

object UserRelationMapper {
    fun toEntity(relation: UserRelationToReview): UserRelationToReviewEntity = relation.toEntity()
}
