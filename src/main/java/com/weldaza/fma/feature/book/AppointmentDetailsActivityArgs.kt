/*
 * Carries the appointment details activity's visit id, site id and region through a Bundle.
 * toBundle always writes all three. fromBundle throws IllegalArgumentException when either id key
 * is missing and uses an empty region when that key is absent.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.navigation.NavArgs

data class AppointmentDetailsActivityArgs(
  val appointmentVisitId: Long,
  val siteId: Long,
  val region: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("appointmentVisitId", this.appointmentVisitId)
    result.putLong("siteId", this.siteId)
    result.putString("region", this.region)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AppointmentDetailsActivityArgs {
      bundle.setClassLoader(AppointmentDetailsActivityArgs::class.java.classLoader)
      val __appointmentVisitId : Long
      if (bundle.containsKey("appointmentVisitId")) {
        __appointmentVisitId = bundle.getLong("appointmentVisitId")
      } else {
        throw IllegalArgumentException("Required argument \"appointmentVisitId\" is missing and does not have an android:defaultValue")
      }
      val __siteId : Long
      if (bundle.containsKey("siteId")) {
        __siteId = bundle.getLong("siteId")
      } else {
        throw IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue")
      }
      val __region : String
      if (bundle.containsKey("region")) {
        // A present region key holding null is rejected rather than defaulted, so the non-null
        // property never receives null; only a missing key takes the default.
        __region = bundle.getString("region")
            ?: throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
      } else {
        __region = ""
      }
      return AppointmentDetailsActivityArgs(__appointmentVisitId, __siteId, __region)
    }
  }
}
