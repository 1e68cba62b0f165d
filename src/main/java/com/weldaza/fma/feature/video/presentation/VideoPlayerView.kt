/*
 * Immutable, serializable description of one video for playback: its identifier, thumbnail and
 * stream URLs, aspect ratio, length in seconds, title and instructor.
 */
package com.weldaza.fma.feature.video.presentation

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoPlayerView(
    val videoId: String,
    val thumbnailUrl: String,
    val videoPlaybackUrl: String,
    val aspectRatio: Float,
    val durationSeconds: Long,
    val videoTitle: String,
    val instructor: String,
) : Serializable
