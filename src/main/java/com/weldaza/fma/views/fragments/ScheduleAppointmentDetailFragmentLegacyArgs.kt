/*
 * Carries the legacy appointment detail screen's arguments to and from a Bundle. toBundle and
 * fromBundle use the same four keys, so a round trip restores equal values. On read, the visit and
 * site ids are required, scheduleItem defaults to null and isModal to false.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.ScheduleItem
import java.io.Serializable

data class ScheduleAppointmentDetailFragmentLegacyArgs(
  val appointmentVisitId: Long,
  val siteId: Long,
  val scheduleItem: ScheduleItem?,
  val isModal: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("appointmentVisitId", this.appointmentVisitId)
    result.putLong("siteId", this.siteId)
    // Parcelable is tested first, so a ScheduleItem implementing both interfaces is stored as a
    // Parcelable. If it implements neither, no scheduleItem key is written and fromBundle later
    // yields null for it.
    if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
      result.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
      result.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
    }
    result.putBoolean("isModal", this.isModal)
    return result
  }

  override fun toString(): String {
    return """ScheduleAppointmentDetailFragmentLegacyArgs(appointmentVisitId=$appointmentVisitId, siteId=$siteId, scheduleItem=$scheduleItem, isModal=$isModal)"""
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ScheduleAppointmentDetailFragmentLegacyArgs {
      bundle.classLoader = ScheduleAppointmentDetailFragmentLegacyArgs::class.java.classLoader
      val __appointmentVisitId : Long
      // A missing id throws instead of defaulting. A present key always yields a Long, so there is
      // no null case to handle.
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
      val __scheduleItem : ScheduleItem?
      if (bundle.containsKey("scheduleItem")) {
        if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
          // get() accepts either storage form that toBundle may have written.
          __scheduleItem = bundle.get("scheduleItem") as ScheduleItem?
        } else {
          throw UnsupportedOperationException(ScheduleItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __scheduleItem = null
      }
      val __isModal : Boolean
      // A missing key gives false, matching what getBoolean would return anyway.
      if (bundle.containsKey("isModal")) {
        __isModal = bundle.getBoolean("isModal")
      } else {
        __isModal = false
      }
      return ScheduleAppointmentDetailFragmentLegacyArgs(__appointmentVisitId, __siteId,
          __scheduleItem, __isModal)
    }
  }
}
