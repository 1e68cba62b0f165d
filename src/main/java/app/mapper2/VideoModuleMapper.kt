/*
 * Converts remote video module data to VideoModuleEntity. Missing text becomes empty and missing
 * duration becomes 0, while thumbUrl stays nullable.
 */
package app.mapper2

import app.model2.VideoModuleEntity
import com.weldaza.fma.core.data.remote.model.VideoModuleData
import java.util.Locale
import videos.Difficulty

internal fun VideoModuleData.toVideoModule() : VideoModuleEntity {
    return VideoModuleEntity(
        videoId = videoId ?: "",
        thumbUrl = imageUrl,
        difficulty = Difficulty.of(difficulty?.lowercase(Locale.getDefault()), this@toVideoModule.difficulty),
        title = title ?: "",
        instructorName = instructorName ?: "",
        categoryName = categoryName ?: "",
        durationInSeconds = this.durationInSeconds ?: 0,
    )
}
