/*
 * Builds a Video from a VideoModuleEntity, keeping only its id, title, duration, thumbnail,
 * instructor, category name and difficulty.
 */
package app.home.mapping

import app.model2.VideoModuleEntity
import videos.Category
import videos.Video
import java.util.Date

fun VideoModuleEntity.toClientProfile(): Video {
    // All other fields become zero or empty text. Both dates are set to the moment of mapping.
    return Video(
        id = videoId,
        authorId = 0,
        title = title,
        description = "",
        vimeoUploadDate = Date(),
        uploadDate = Date(),
        durationInMinutes = 0,
        duration = durationInSeconds,
        shareUrl = "",
        imgUrl = thumbUrl,
        permaLink = "",
        trailerId = 0,
        workoutId = 0,
        averageRating = 0f,
        authorName = instructorName,
        category = Category.NamedCategory(
            _id = "",
            _name = categoryName,
            _desc = "",
        ),
        difficulty = difficulty,
    )
}
