/*
 * Returns the Remote Config value android_enable_frictionless_login as a Boolean, reading it from
 * the injected FirebaseRemoteConfig on every invoke. The Unit param is ignored and nothing is
 * cached here.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.model2.Mapper
import com.google.firebase.remoteconfig.ktx.get

class FrictionlessLoginFlag(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : Mapper<Unit, Boolean> {

    override fun invoke(param: Unit?): Boolean {
        return isFrictionlessLoginEnabled()
    }

    private fun isFrictionlessLoginEnabled(): Boolean =
        firebaseRemoteConfig["android_enable_frictionless_login"].asBoolean()
}
