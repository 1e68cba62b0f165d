/*
 * Reads one boolean Firebase Remote Config key through RemoteConfigFlags each time it is asked;
 * invoke ignores its parameter, even null, and returns the same result as isEnabled.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model2.Mapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.RemoteConfigFlags

class AppointmentDetailV2Flag(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : Mapper<Unit, Boolean> {

    fun isEnabled(): Boolean =
        RemoteConfigFlags
            .booleanValue(
                firebaseRemoteConfig = firebaseRemoteConfig,
                key = "android_enable_v2_appointment_detail"
            )
            .value()

    override fun invoke(param: Unit?): Boolean = isEnabled()
}
