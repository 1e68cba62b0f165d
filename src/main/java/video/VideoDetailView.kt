/*
 * Holds the difficulty, display strings and thumbnail URL for one video's detail view.
 */
package video

data class VideoDetailView(
    val difficultyView: Difficulty,
    val title: String,
    val categoryAndInstructor: String,
    val duration: String,
    val videoThumbnailImageUrl: String,
    val description: String
)
