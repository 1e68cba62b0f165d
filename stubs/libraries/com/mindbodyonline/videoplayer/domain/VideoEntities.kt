// Stands in for Mindbody's video player library (com.mindbodyonline.videoplayer), written from this app's callers.
package com.mindbodyonline.videoplayer.domain

import java.time.ZonedDateTime

/** What videos can be sorted by. */
enum class VideoSortEntity {
    TITLE,
    UPLOAD_DATE,
    DURATION,
}

/** What video categories can be sorted by. */
enum class AggregateVideoCategoriesSortEntity {
    NAME,
    COUNT,
}

/** A playback event reported for a video: [elapsedSeconds] into it at [dateTime]. */
data class VideoPlayEventEntity(
    val dateTime: ZonedDateTime,
    val videoId: String,
    val elapsedSeconds: Int,
    val eventType: EventType,
) {
    enum class EventType {
        PLAY,
        STOP,
        STILL_WATCHING,
    }
}
