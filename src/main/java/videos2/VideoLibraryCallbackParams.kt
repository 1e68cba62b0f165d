/*
 * Page size and sort order for the video library, defaulting to 10 items and the default sort
 * order.
 */
package videos2

import com.mindbodyonline.videoplayer.domain.VideoSortEntity
import videos.MigrationStepTwoArgs

data class VideoLibraryCallbackParams(
  val size: Int = 10,
  val sortOrder: List<Pair<VideoSortEntity, Boolean>> = MigrationStepTwoArgs.defaultSortOrder()
)
