/*
 * Thin wrappers over FirebaseRemoteConfig.getValue for Kotlin and Java callers. Each of them only
 * fetches the value. BooleanFlag keeps the fetched value and converts it with asBoolean on every
 * value() call.
 */
package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

fun FirebaseRemoteConfig.getRemoteConfigValue(key: String): FirebaseRemoteConfigValue = getValue(key)

fun FirebaseRemoteConfig.booleanValue(key: String): FirebaseRemoteConfigValue = getValue(key)

object RemoteConfigValues {
    @JvmStatic
    fun getValue(firebaseRemoteConfig: FirebaseRemoteConfig, key: String): FirebaseRemoteConfigValue =
        firebaseRemoteConfig.getValue(key)
}

object RemoteConfigFlags {

    class BooleanFlag(private val configValue: FirebaseRemoteConfigValue) {
        fun value(): Boolean = configValue.asBoolean()
    }

    @JvmStatic
    fun booleanValue(firebaseRemoteConfig: FirebaseRemoteConfig, key: String): BooleanFlag =
        BooleanFlag(firebaseRemoteConfig.getValue(key))
}
