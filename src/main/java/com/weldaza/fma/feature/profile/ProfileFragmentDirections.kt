/*
 * Builds the NavDirections objects for the navigation actions that leave the profile screen. Each
 * companion factory wraps its arguments in a private data class. That class pairs a fixed action
 * id from R with an arguments getter that builds a new Bundle on every read. Because the wrappers
 * are data classes, two directions with equal arguments compare equal. Only the authentication
 * action can fail, and it fails when its arguments are read, not when it is created.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import com.weldaza.properrideshop.R
import java.io.Serializable

/**
 * Navigation actions that lead away from the profile screen.
 */
class ProfileFragmentDirections {
    companion object {
        /**
         * The launch mode is not checked here; whether it can be put into a Bundle is decided only
         * when arguments is read.
         */
        fun toAuthenticationActivity(launchMode: AuthenticationActivity.StartMode): NavDirections = ActionProfileFragmentToAuthenticationActivity(launchMode)

        /**
         * A null argument is allowed, and the default of the wrapper is also null.
         */
        fun toPerformanceMetricsActivity(performanceMetricsScreenArgs: PerformanceMetricsScreenArgs?): NavDirections = ActionProfileFragmentToPerformanceMetricsActivity(performanceMetricsScreenArgs)

        fun toPerformanceMetricsClassesActivity(performanceMetricsScreenArgs: PerformanceMetricsScreenArgs?): NavDirections = ActionProfileFragmentToPerformanceMetricsClassesActivity(performanceMetricsScreenArgs)

        /**
         * This action carries the region, while the legacy action below sends only the visit and
         * site ids.
         */
        fun toAppointmentDetailsActivity(appointmentVisitId: Long, siteId: Long, region: String): NavDirections = ActionProfileFragmentToAppointmentDetailsActivity(appointmentVisitId, siteId, region)

        fun toAppointmentDetailsActivityLegacy(appointmentVisitId: Long, siteId: Long): NavDirections = ActionProfileFragmentToAppointmentDetailsActivityLegacy(appointmentVisitId, siteId)

        /**
         * Callers that omit region and isEnrollment still get both keys in the Bundle, filled with
         * these defaults.
         */
        fun toClassDetailsActivity(
            classInstanceId: Long,
            siteId: Long,
            region: String = "",
            isEnrollment: Boolean = false
        ): NavDirections = ActionProfileFragmentToClassDetailsActivity(classInstanceId, siteId, region, isEnrollment)
    }

    private data class ActionProfileFragmentToClassDetailsActivity(
        private val classInstanceId: Long,
        private val siteId: Long,
        private val region: String,
        private val isEnrollment: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_classDetailsActivity

        /**
         * The getter runs on each access, so every read returns a separate Bundle that the caller
         * may change freely.
         */
        override val arguments: Bundle get() = Bundle().apply {
                putLong("classInstanceId", classInstanceId)
                putLong("siteId", siteId)
                putString("region", region)
                putBoolean("isEnrollment", isEnrollment)
            }
    }

    private data class ActionProfileFragmentToAuthenticationActivity(
        private val launchMode: AuthenticationActivity.StartMode
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_authenticationActivity

        override val arguments: Bundle get() {
                val result = Bundle()
                // The type is checked by reflection at run time, and Parcelable wins when a type
                // implements both interfaces. Kotlin enum classes are Serializable, so an enum
                // StartMode that is not Parcelable goes through putSerializable.
                if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    result.putParcelable("launchMode",  launchMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    result.putSerializable("launchMode",  launchMode as Serializable)
                } else {
                    // This is thrown from the arguments getter, so the error shows up when
                    // navigation reads the Bundle, not when toAuthenticationActivity is called.
                    throw UnsupportedOperationException(AuthenticationActivity.StartMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionProfileFragmentToPerformanceMetricsActivity(
        private val performanceMetricsScreenArgs: PerformanceMetricsScreenArgs? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_performanceMetricsActivity

        override val arguments: Bundle get() {
                val result = Bundle()
                // A null argument is stored as a null value under the key, not left out. If the
                // type were neither Parcelable nor Serializable, the Bundle would come back empty
                // without an error, unlike the authentication action.
                if (Parcelable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    result.putParcelable("performanceMetricsScreenArgs", performanceMetricsScreenArgs as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    result.putSerializable("performanceMetricsScreenArgs", performanceMetricsScreenArgs as Serializable?)
                }
                return result
            }
    }

    private data class ActionProfileFragmentToPerformanceMetricsClassesActivity(
        private val performanceMetricsScreenArgs: PerformanceMetricsScreenArgs? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_performanceMetricsClassesActivity

        /**
         * Same Bundle building as the non-classes metrics action; only the action id differs.
         */
        override val arguments: Bundle get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    result.putParcelable("performanceMetricsScreenArgs", performanceMetricsScreenArgs as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    result.putSerializable("performanceMetricsScreenArgs", performanceMetricsScreenArgs as Serializable?)
                }
                return result
            }
    }

    private data class ActionProfileFragmentToAppointmentDetailsActivity(
        private val appointmentVisitId: Long,
        private val siteId: Long,
        private val region: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_appointmentDetailsActivity

        override val arguments: Bundle get() {
                val result = Bundle()
                result.putLong("appointmentVisitId", appointmentVisitId)
                result.putLong("siteId", siteId)
                result.putString("region", region)
                return result
            }
    }

    /**
     * This wrapper puts only two longs in the Bundle and never adds a region key.
     */
    private data class ActionProfileFragmentToAppointmentDetailsActivityLegacy(
        private val appointmentVisitId: Long,
        private val siteId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_appointmentDetailsActivityLegacy

        override val arguments: Bundle get() {
                val result = Bundle()
                result.putLong("appointmentVisitId", appointmentVisitId)
                result.putLong("siteId", siteId)
                return result
            }
    }
}
