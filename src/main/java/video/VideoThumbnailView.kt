/*
 * Holds the difficulty, display strings and image URL for one video thumbnail.
 */
package video

data class VideoThumbnailView(
    val difficultyView: Difficulty,
    val title: String,
    val categoryAndInstructor: String,
    val duration: String,
    val durationDescription: String,
    val videoThumbnailImageUrl: String
)
