/*
 * Persists one access token as a serialized string under a fixed preferences key. A state flow
 * mirrors it, so observers see each change made through setToken.
 */
package com.weldaza.fma.core.feature.auth.data.cache.service

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenConverter
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SharedPreferencesTokenStorage(
    private val preferences: SharedPreferences,
    private val tokenConverter: TokenConverter<String>,
    private val key: String
) : AuthCacheService {

    /**
     * Seeded from preferences at construction. Writes to the same key made outside setToken never
     * reach this flow.
     */
    private val tokenState = MutableStateFlow(getToken())

    override fun getToken(): AccessToken? =
        if (preferences.contains(key) && !preferences.getString(key, "").isNullOrBlank()) {
            tokenConverter.deserialize(preferences.getString(key, "").orEmpty())
        } else {
            null
        }

    @SuppressLint("ApplySharedPref")
    override fun setToken(value: AccessToken?) {
        if (value == null) {
            // commit writes synchronously before the flow updates, so a collector that reacts by
            // calling getToken reads the new value.
            preferences.edit().remove(key).commit()
        } else {
            preferences.edit().putString(key, tokenConverter.serialize(value)).commit()
        }

        tokenState.value = value
    }

    override val tokenFlow: Flow<AccessToken?> get() = tokenState
}
