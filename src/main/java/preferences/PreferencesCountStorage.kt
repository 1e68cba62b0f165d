package preferences

import android.content.SharedPreferences
import app.prefs3.CounterStore

/** A count kept in shared preferences under [storageKey]; -1 when none was stored. */
class PreferencesCountStorage(
    private val sharedPreferencesMapper: SharedPreferences,
    private val storageKey: String,
) : CounterStore {

    override fun getCount(): Int = sharedPreferencesMapper.getInt(storageKey, -1)

    override fun setCount(count: Int) {
        sharedPreferencesMapper.edit().putInt(storageKey, count).apply()
    }
}
