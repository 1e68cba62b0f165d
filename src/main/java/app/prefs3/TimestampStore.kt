/*
 * Stores one Long timestamp, which can be read directly or observed as a Flow.
 */
package app.prefs3

import kotlinx.coroutines.flow.Flow

interface TimestampStore {
    fun getTimestamp(): Long

    fun observeTimestamp(): Flow<Long>

    fun setTimestamp(time: Long)
}
