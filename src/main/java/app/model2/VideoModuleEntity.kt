package app.model2

import videos.Difficulty

/**
 * A video shown in the home screen video module.
 */
data class VideoModuleEntity(
    val videoId: String,
    val thumbUrl: String?,
    val difficulty: Difficulty,
    val title: String,
    val instructorName: String,
    val categoryName: String,
    val durationInSeconds: Int,
)
