/*
 * Reads the enrollment detail screen's arguments from a Bundle, requiring a non-null classSchedule
 * and defaulting autoSignUp to false when its key is absent.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.ClassSchedule
import java.io.Serializable

data class ScheduleEnrollmentDetailFragmentArgs(
  val classSchedule: ClassSchedule,
  val autoSignUp: Boolean
) : NavArgs {
  override fun toString(): String {
    return """ScheduleEnrollmentDetailFragmentArgs(classSchedule=$classSchedule, autoSignUp=$autoSignUp)"""
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ScheduleEnrollmentDetailFragmentArgs {
      bundle.classLoader = ScheduleEnrollmentDetailFragmentArgs::class.java.classLoader
      // Declared nullable only while reading; the null check below narrows it, so it can be passed
      // to the non-null constructor parameter.
      val __classSchedule : ClassSchedule?
      if (bundle.containsKey("classSchedule")) {
        if (Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
          __classSchedule = bundle.get("classSchedule") as ClassSchedule?
        } else {
          throw UnsupportedOperationException(ClassSchedule::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected apart from a missing key; both throw
        // IllegalArgumentException, with different messages.
        if (__classSchedule == null) {
          throw IllegalArgumentException("Argument \"classSchedule\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"classSchedule\" is missing and does not have an android:defaultValue")
      }
      val __autoSignUp : Boolean
      // A stored false and a missing key give the same result here.
      if (bundle.containsKey("autoSignUp")) {
        __autoSignUp = bundle.getBoolean("autoSignUp")
      } else {
        __autoSignUp = false
      }
      return ScheduleEnrollmentDetailFragmentArgs(__classSchedule, __autoSignUp)
    }
  }
}
