/*
 * Reports whether the ideal pay feature flag is enabled by reading a boolean Firebase Remote
 * Config value under a fixed key; the input is ignored and each invoke looks the key up again.
 */
package com.weldaza.fma.feature.book.appointment.domain.interactor

import app.model2.Mapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.getRemoteConfigValue

class IsIdealPayEnabled(private val firebaseRemoteConfig: FirebaseRemoteConfig) : Mapper<Unit, Boolean> {

    companion object {
        private const val FEATURE_KEY = "android_enable_ideal_pay"
    }

    private fun isIdealPayEnabled(): Boolean {
        val feature = firebaseRemoteConfig.getRemoteConfigValue(FEATURE_KEY)
        return feature.asBoolean()
    }

    override fun invoke(input: Unit?): Boolean = isIdealPayEnabled()
}
