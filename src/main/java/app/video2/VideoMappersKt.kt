/*
 * Converts a video into list item, card and player view models. Subtitles combine the instructor
 * and category names, and durations come from durationSeconds.
 */
package app.video2

import android.content.Context
import android.text.format.DateUtils
import app.datetime.formatSecondsWide
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import video.VideoDetailView
import video.VideoThumbnailView
import videos.Video

/**
 * Blank parts are dropped before joining, so a blank instructor with category "Yoga" gives "Yoga",
 * and an instructor "X" gives "X • Yoga".
 */
private fun Video.buildSubtitle(): String {
    return listOf(instructorName, category.name)
        .filter { it.isNotBlank() }
        .joinToString(" • ")
}

/**
 * formatElapsedTime turns 125 seconds into "02:05", and a null description becomes an empty
 * string.
 */
fun Video.toVideoListItem(context: Context) = VideoDetailView(
    difficultyView = difficulty.toDifficulty(context),
    title = title,
    categoryAndInstructor = buildSubtitle(),
    duration = DateUtils.formatElapsedTime(durationSeconds),
    description = description ?: "",
    videoThumbnailImageUrl = thumbnailUrl
)

fun Video.toVideoCard(context: Context) = VideoThumbnailView(
    difficultyView = difficulty.toDifficulty(context),
    title = title,
    categoryAndInstructor = buildSubtitle(),
    duration = DateUtils.formatElapsedTime(durationSeconds),
    durationDescription = formatSecondsWide(durationSeconds),
    videoThumbnailImageUrl = thumbnailUrl
)

fun Video.toVideoPlayerView() = VideoPlayerView(
    videoId = this.id,
    thumbnailUrl = thumbnailUrl,
    videoPlaybackUrl = streamUrl,
    aspectRatio = VIDEO_ASPECT_RATIO,
    durationSeconds = durationSeconds,
    videoTitle = title,
    instructor = instructorName
)

/**
 * Fixed widescreen ratio of about 1.78 passed to the player.
 */
private const val VIDEO_ASPECT_RATIO = 16f / 9f
