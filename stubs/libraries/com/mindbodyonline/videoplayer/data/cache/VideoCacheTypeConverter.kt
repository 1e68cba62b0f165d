// Stands in for Mindbody's video player library (com.mindbodyonline.videoplayer), written from this app's callers.
package com.mindbodyonline.videoplayer.data.cache

import androidx.room.TypeConverter
import com.mindbodyonline.videoplayer.domain.VideoSortEntity

/** Stores video sort orders as "ENTITY:asc|ENTITY:desc" text. */
class VideoCacheTypeConverter {
    @TypeConverter
    fun fromSortOrder(sortOrder: List<Pair<VideoSortEntity, Boolean>>?): String? =
        sortOrder?.joinToString(SEPARATOR) { (entity, ascending) -> "${entity.name}:${if (ascending) ASC else DESC}" }

    @TypeConverter
    fun toSortOrder(value: String?): List<Pair<VideoSortEntity, Boolean>>? =
        value?.split(SEPARATOR)?.filter { it.isNotBlank() }?.mapNotNull { part ->
            val name = part.substringBefore(':')
            val entity = VideoSortEntity.values().firstOrNull { it.name == name } ?: return@mapNotNull null
            entity to (part.substringAfter(':', ASC) == ASC)
        }

    private companion object {
        const val SEPARATOR = "|"
        const val ASC = "asc"
        const val DESC = "desc"
    }
}
