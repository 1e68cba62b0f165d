/*
 * Keeps the anonymous id in shared preferences under the key UUID.
 */
package com.weldaza.fma.util

import android.content.SharedPreferences
import com.weldaza.fma.feature.common.preference.SharedPreferenceDelegate
import java.util.UUID

class UuidProvider(
    sharedPreferences: SharedPreferences,
    preferenceFactory: SharedPreferenceDelegate.SharedPreferenceDelegateFactory = SharedPreferenceDelegate.DefaultSharedPreferenceDelegateFactory
) : AnonymousIdProvider {

    /**
     * The random default is made once, when the provider is built, and applies only while no value
     * is stored.
     */
    private var uuid: String by preferenceFactory.create(sharedPreferences, "UUID", UUID.randomUUID().toString())

    override fun getAnonymousId(): String {
        // Writing the value back stores it, so the first random default stays fixed across
        // launches.
        return uuid.also { uuid = it }
    }

    companion object
}
