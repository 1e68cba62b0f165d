/*
 * Exposes the remote config flag that turns on the SCA web view, as a Mapper that ignores its
 * input and reads the flag again on every call.
 */
package com.weldaza.fma.feature.buy

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.RemoteConfigValues
import app.model2.Mapper

class ScaWebviewEnabled(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : Mapper<Unit, Boolean> {

    private val isScaWebviewEnabled: Boolean
        get() = RemoteConfigValues.getValue(firebaseRemoteConfig, "android_enable_sca_webview").asBoolean()

    override fun invoke(param: Unit?): Boolean {
        return isScaWebviewEnabled
    }
}
