/*
 * Stores one timestamp under a fixed SharedPreferences key and exposes it as a flow, with -1
 * meaning nothing is saved. setTimestamp saves first and then pushes the value to the flow, which
 * starts from the stored value; writing the current value again emits nothing new.
 */
package app.prefs2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.prefs3.TimestampStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LongPreferenceStore(
    private val preferences: SharedPreferences,
    private val key: String
) : TimestampStore {
    private val valueFlow = MutableStateFlow(getTimestamp())
    override fun observeTimestamp(): Flow<Long> {
        return valueFlow
    }

    override fun setTimestamp(timestamp: Long) {
        preferences.edit { putLong(key, timestamp) }
        valueFlow.value = timestamp
    }

    override fun getTimestamp(): Long {
        return preferences.getLong(key, -1)
    }
}
