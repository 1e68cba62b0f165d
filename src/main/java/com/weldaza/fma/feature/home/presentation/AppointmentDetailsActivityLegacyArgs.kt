/*
 * Carries the visit id and site id that the legacy appointment details screen needs, writing them
 * into a Bundle under fixed string keys and rebuilding them from one. The keys that toBundle
 * writes must match the keys that fromBundle reads, so renaming a key on one side alone breaks the
 * round trip.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

/** Nav args for the legacy appointment details activity. */
data class AppointmentDetailsActivityLegacyArgs(val appointmentVisitId: Long, val siteId: Long) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("appointmentVisitId", this.appointmentVisitId)
        result.putLong("siteId", this.siteId)
        return result
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppointmentDetailsActivityLegacyArgs {
            bundle.classLoader = AppointmentDetailsActivityLegacyArgs::class.java.classLoader
            val __appointmentVisitId: Long
            // Both ids are required. getLong would quietly return 0 for a missing key, so
            // containsKey makes a missing id throw instead of producing an id of 0.
            if (bundle.containsKey("appointmentVisitId")) {
                __appointmentVisitId = bundle.getLong("appointmentVisitId")
            } else {
                throw IllegalArgumentException("Required argument \"appointmentVisitId\" is missing and does not have an android:defaultValue")
            }

            val __siteId: Long
            if (bundle.containsKey("siteId")) {
                __siteId = bundle.getLong("siteId")
            } else {
                throw IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue")
            }

            return AppointmentDetailsActivityLegacyArgs(__appointmentVisitId, __siteId)
        }
    }
}
