/*
 * Domain query for one page of a studio's videos, with filters and a sort order.
 */
package videos2

import com.mindbodyonline.videoplayer.domain.VideoSortEntity
import videos.Category
import videos.Difficulty

data class VideoRequestParams(
    val studioId: Long,
    val pageSize: Int,
    val offset: Int,
    val category: Category,
    val difficulty: Difficulty,
    val sortOrder: List<Pair<VideoSortEntity, Boolean>>
) {
    /**
     * Moves forward one page: offset 20 with pageSize 10 becomes 30, and the other fields stay the
     * same.
     */
    fun nextPage() = copy(offset = offset + pageSize)
}
