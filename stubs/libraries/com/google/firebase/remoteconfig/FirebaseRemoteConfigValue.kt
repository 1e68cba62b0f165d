// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), written from this app's callers.
package com.google.firebase.remoteconfig

/**
 * Gives defaults only when the value is null and ignores source, unlike Firebase, which returns
 * the defaults whenever source is static.
 */
class FirebaseRemoteConfigValue internal constructor(
    private val value: String?,
    val source: Int,
) {
    fun asString(): String = value ?: FirebaseRemoteConfig.DEFAULT_VALUE_FOR_STRING

    fun asBoolean(): Boolean = when (value?.trim()?.lowercase()) {
        null -> FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN
        in TRUE_VALUES -> true
        in FALSE_VALUES -> false
        else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
    }

    fun asLong(): Long = value?.trim()?.let {
        it.toLongOrNull() ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a long.")
    } ?: FirebaseRemoteConfig.DEFAULT_VALUE_FOR_LONG

    fun asDouble(): Double = value?.trim()?.let {
        it.toDoubleOrNull() ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a double.")
    } ?: FirebaseRemoteConfig.DEFAULT_VALUE_FOR_DOUBLE

    private companion object {
        val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        val FALSE_VALUES = setOf("0", "false", "f", "no", "n", "off", "")
    }
}
