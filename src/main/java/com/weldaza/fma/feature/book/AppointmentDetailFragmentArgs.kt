/*
 * Converts the appointment detail screen's arguments to and from a Bundle keyed by property names.
 * toBundle writes every field. fromBundle requires appointmentVisitId, siteId and region to be
 * present and throws IllegalArgumentException otherwise. When their keys are absent, scheduleItem
 * falls back to null and isModal to false.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.ScheduleItem
import java.io.Serializable

data class AppointmentDetailFragmentArgs(
  val appointmentVisitId: Long,
  val siteId: Long,
  val region: String?,
  val scheduleItem: ScheduleItem? = null,
  val isModal: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("appointmentVisitId", this.appointmentVisitId)
    result.putLong("siteId", this.siteId)
    // The schedule item is stored as Parcelable when ScheduleItem implements it, else as
    // Serializable; if it implements neither, no key is written and fromBundle later yields null.
    if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
      result.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
      result.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
    }
    result.putBoolean("isModal", this.isModal)
    result.putString("region", this.region)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AppointmentDetailFragmentArgs {
      // Setting this class's loader lets the bundle rebuild app classes such as ScheduleItem when
      // it is unparcelled.
      bundle.setClassLoader(AppointmentDetailFragmentArgs::class.java.classLoader)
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
      val __scheduleItem : ScheduleItem?
      if (bundle.containsKey("scheduleItem")) {
        // The interface check runs only when the key exists: a present key with a ScheduleItem
        // implementing neither interface throws UnsupportedOperationException, while an absent key
        // has already gone to null.
        if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
          // Bundle.get returns the stored object untyped, so the cast restores ScheduleItem, and a
          // stored null stays null.
          __scheduleItem = bundle.get("scheduleItem") as ScheduleItem?
        } else {
          throw UnsupportedOperationException(ScheduleItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __scheduleItem = null
      }
      val __isModal : Boolean
      if (bundle.containsKey("isModal")) {
        __isModal = bundle.getBoolean("isModal")
      } else {
        __isModal = false
      }
      val __region : String?
      if (bundle.containsKey("region")) {
        // The key must exist, but its value may be null because region is nullable here; a bundle
        // holding "region" mapped to null still passes.
        __region = bundle.getString("region")
      } else {
        throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
      }
      return AppointmentDetailFragmentArgs(__appointmentVisitId, __siteId, __region, __scheduleItem,
          __isModal)
    }
  }
}
