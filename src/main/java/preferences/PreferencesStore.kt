/*
 * Wraps a private shared-preferences file of geofences; create opens it from a context, and
 * clearGeoFences empties the whole file before calling back.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the geofences registered for upcoming visits.
 */
class PreferencesStore private constructor(private val preferences: SharedPreferences) {

    fun clearGeoFences(onCleared: () -> Unit) {
        preferences.edit().clear().apply()
        // The callback runs right after apply() queues the write, which may not be on disk yet.
        onCleared()
    }

    companion object {
        private const val FILE_NAME = "engage.geofences"

        @JvmStatic
        fun create(context: Context): PreferencesStore =
            PreferencesStore(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE))
    }
}
