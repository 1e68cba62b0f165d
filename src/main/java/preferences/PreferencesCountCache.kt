/*
 * Stores one long under a key in shared preferences and exposes it both as a value and as a flow
 * of changes.
 */
package preferences

import android.content.SharedPreferences
import app.prefs3.TimestampStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** A timestamp kept in shared preferences under [storageKey]; 0 when none was stored. */
class PreferencesCountCache(
    private val sharedPreferencesMapper: SharedPreferences,
    private val storageKey: String,
) : TimestampStore {

    override fun getTimestamp(): Long = sharedPreferencesMapper.getLong(storageKey, 0L)

    /**
     * Emits the current value first, then a fresh read each time this key changes.
     * distinctUntilChanged drops repeats, such as writing the same time again.
     */
    override fun observeTimestamp(): Flow<Long> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == storageKey) trySend(getTimestamp())
        }
        trySend(getTimestamp())
        sharedPreferencesMapper.registerOnSharedPreferenceChangeListener(listener)
        // Unregistering on close stops updates once the collector goes away.
        awaitClose { sharedPreferencesMapper.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    override fun setTimestamp(time: Long) {
        // apply writes to disk in the background, but getTimestamp sees the new value at once.
        sharedPreferencesMapper.edit().putLong(storageKey, time).apply()
    }
}
