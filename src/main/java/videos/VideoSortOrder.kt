/*
 * Sort order given as an ordered list of sort-key and Boolean pairs; Title is the only subtype.
 */
package videos

import com.mindbodyonline.videoplayer.domain.VideoSortEntity

sealed class VideoSortOrder private constructor(open val videoSortOrder: List<Pair<VideoSortEntity, Boolean>>) {
    data class Title(override val videoSortOrder: List<Pair<VideoSortEntity, Boolean>>): VideoSortOrder(videoSortOrder)
}
