/*
 * A video id with position and duration in milliseconds, both defaulting to 0.
 */
package app.paging.params

data class LastKnownVideoStateParam(
    val videoId: String,
    val videoPositionMillis: Long = 0,
    val videoDurationMillis: Long = 0
)
