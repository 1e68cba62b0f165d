/*
 * Maps a domain rating to a rating entity by delegating to toReview.
 */
package mapper

import app.mapper2.toReview
import app.model2.RatingEntity
import com.mindbodyonline.domain.Rating

object RatingMapper {
    fun toReview(rating: Rating): RatingEntity = rating.toReview()
}
