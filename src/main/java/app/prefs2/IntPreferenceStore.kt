/*
 * Stores one integer under a fixed SharedPreferences key and reports -1 when nothing is stored.
 * Each write also updates an in-memory state flow that starts from the stored value.
 */
package app.prefs2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.prefs3.CounterStore
import kotlinx.coroutines.flow.MutableStateFlow

class IntPreferenceStore(private val preferences: SharedPreferences, private val key: String) : CounterStore {
    private val valueFlow = MutableStateFlow(getCount())

    override fun setCount(count: Int) {
        preferences.edit { putInt(key, count) }
        valueFlow.value = count
    }

    override fun getCount(): Int {
        return preferences.getInt(key, -1)
    }
}
