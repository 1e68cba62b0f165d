// Stands in for Mindbody's legacy data services (com.mindbodyonline.data.services), written from this app's callers.
package com.mindbodyonline.data.services

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus

/** Keeps the legacy session and profile in private shared preferences. */
class MBAuthWrapperImpl(
    context: Context,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val gson: Gson = Gson(),
) : MbAuth {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun setSession(session: String?) {
        preferences.edit().apply {
            if (session == null) remove(KEY_SESSION) else putString(KEY_SESSION, session)
        }.apply()
    }

    /** Stores the profile as JSON while a user is signed in; a null profile clears it. */
    override fun <T : Any> saveProfile(profile: T?) {
        if (profile == null) {
            preferences.edit().remove(KEY_PROFILE).apply()
        } else if (getUserLoginStatus.isAuthenticated()) {
            preferences.edit().putString(KEY_PROFILE, gson.toJson(profile)).apply()
        }
    }

    override fun getGymLogin(defaultValue: String): String {
        val profile = preferences.getString(KEY_PROFILE, null) ?: return defaultValue
        return runCatching { JsonParser.parseString(profile).asJsonObject.get(PROFILE_USERNAME)?.asString }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: defaultValue
    }

    override fun resetAuth() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "com.mindbodyonline.data.services.MbAuth"
        const val KEY_SESSION = "session"
        const val KEY_PROFILE = "profile"
        const val PROFILE_USERNAME = "username"
    }
}
