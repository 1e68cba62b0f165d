package com.weldaza.fma.core.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get

interface RemoteFlag : FeatureFlag2 {

    /**
     * A flag that is on by default can be switched off remotely; a flag that is off by default stays off.
     */
    fun isEnabled(): Boolean {
        return try {
            if (defaultValue) {
                val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                when (firebaseRemoteConfig[key].asBoolean()) {
                    true -> defaultValue
                    // asBoolean() also gives false for a missing key, so a remote false turns the
                    // flag off only when that key exists.
                    false -> !firebaseRemoteConfig.all.containsKey(key) && defaultValue
                }
            } else {
                false
            }
        } catch (e: IllegalArgumentException) {
            // If lookup throws IllegalArgumentException, the local default applies.
            defaultValue
        }
    }
}
