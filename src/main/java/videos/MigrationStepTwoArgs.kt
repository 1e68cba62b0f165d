/*
 * Supplies a one-entry default video sort keyed on upload date.
 */
package videos

import com.mindbodyonline.videoplayer.domain.VideoSortEntity

object MigrationStepTwoArgs {
    /** Newest videos first. */
    @JvmStatic
    fun defaultSortOrder(): List<Pair<VideoSortEntity, Boolean>> = listOf(VideoSortEntity.UPLOAD_DATE to false)
}
