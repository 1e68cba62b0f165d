/*
 * Holds one video record whose extra getters alias fields. instructorName and instructor return
 * authorName, url returns shareUrl, and durationSeconds widens duration to Long. thumbnailUrl
 * turns a null imgUrl into an empty string. streamUrl and playbackUrl default to permaLink and
 * shareUrl.
 */
package videos

import java.util.Date

data class Video(
    val id: String,
    val authorId: Long,
    val title: String,
    val description: String?,
    val vimeoUploadDate: Date,
    val uploadDate: Date,
    val durationInMinutes: Int,
    val duration: Int,
    val shareUrl: String,
    val imgUrl: String?,
    val permaLink: String,
    val trailerId: Long,
    val workoutId: Long,
    val averageRating: Float,
    val authorName: String,
    val category: Category,
    val difficulty: Difficulty,
    val streamUrl: String = permaLink,
    val playbackUrl: String = shareUrl,
) {
    val instructorName: String get() = authorName

    val instructor: String get() = authorName

    val durationSeconds: Long get() = duration.toLong()

    val thumbnailUrl: String get() = imgUrl.orEmpty()

    val url: String get() = shareUrl
}
