package com.weldaza.fma.feature.book.appointment.domain.interactor

import app.model2.Mapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.getRemoteConfigValue

/**
 * Determines if the feature flag for the V2 appointment times list is enabled.
 * Resolves this flag by pulling the feature's key from firebase remote config.
 */
class IsAppointmentTimesListV2Enabled(private val firebaseRemoteConfig: FirebaseRemoteConfig) : Mapper<Unit, Boolean> {

    companion object {
        /**
         * This key must match the remote config parameter name exactly. Any other name reads a
         * different parameter.
         */
        private const val FEATURE_KEY = "android_enable_v2_appointment_times_list"
    }

    private fun isAppointmentTimesListV2Enabled(): Boolean {
        val feature = firebaseRemoteConfig.getRemoteConfigValue(FEATURE_KEY)
        return feature.asBoolean()
    }

    /**
     * The input is ignored. The flag is read again on every call, so its value can change between
     * calls.
     */
    override fun invoke(input: Unit?): Boolean = isAppointmentTimesListV2Enabled()
}
