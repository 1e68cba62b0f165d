/*
 * Rebuilds the POS services screen's navigation arguments from a Bundle. fromBundle reads each of
 * six keys on its own, and a missing key falls back to the default the constructor declares: null
 * for the four model objects, false for the clear flag and "not-defined" for the region. The four
 * object arguments share one pattern: the declared type is checked to be Parcelable or
 * Serializable, then the raw Bundle value is cast. The Bundle keys use a
 * "posServicesFragment_ARG_" spelling that differs from the property names, so whoever fills the
 * Bundle must use the key strings.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import com.mindbodyonline.domain.ClassTypeObject
import java.io.Serializable

data class PosServicesFragmentArgs(
  val posServicesFragmentARGCLASS: ClassTypeObject? = null,
  val posServicesFragmentARGAPPOINTMENT: Appointment? = null,
  val posServicesFragmentARGENROLLMENT: ClassSchedule? = null,
  val posServicesFragmentARGCATEGORY: ServiceCategory? = null,
  val posServicesFragmentARGCLEARITEMS: Boolean = false,
  val posServicesFragmentARGREGION: String = "not-defined"
) : NavArgs {
  /**
   * Prints all six properties by name, so a log line shows which arguments arrived and which kept
   * their defaults.
   */
  override fun toString(): String {
    return """PosServicesFragmentArgs(posServicesFragmentARGCLASS=$posServicesFragmentARGCLASS, posServicesFragmentARGAPPOINTMENT=$posServicesFragmentARGAPPOINTMENT, posServicesFragmentARGENROLLMENT=$posServicesFragmentARGENROLLMENT, posServicesFragmentARGCATEGORY=$posServicesFragmentARGCATEGORY, posServicesFragmentARGCLEARITEMS=$posServicesFragmentARGCLEARITEMS, posServicesFragmentARGREGION=$posServicesFragmentARGREGION)"""
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PosServicesFragmentArgs {
      // Set before any read so that the app's Parcelable model classes can be unmarshalled by the
      // Bundle.
      bundle.classLoader = PosServicesFragmentArgs::class.java.classLoader
      val __posServicesFragmentARGCLASS : ClassTypeObject?
      if (bundle.containsKey("posServicesFragment_ARG_CLASS")) {
        // The test looks at the declared class, not the stored value, so it gives the same result
        // on every call; the throw can only fire if ClassTypeObject implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(ClassTypeObject::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
          // A stored null casts to null, but a value of another type under this key makes the cast
          // throw ClassCastException.
          __posServicesFragmentARGCLASS =
              bundle.get("posServicesFragment_ARG_CLASS") as ClassTypeObject?
        } else {
          throw UnsupportedOperationException(ClassTypeObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __posServicesFragmentARGCLASS = null
      }
      val __posServicesFragmentARGAPPOINTMENT : Appointment?
      if (bundle.containsKey("posServicesFragment_ARG_APPOINTMENT")) {
        // The same check-then-cast pattern as the class argument, applied to Appointment.
        if (Parcelable::class.java.isAssignableFrom(Appointment::class.java) ||
            Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
          __posServicesFragmentARGAPPOINTMENT =
              bundle.get("posServicesFragment_ARG_APPOINTMENT") as Appointment?
        } else {
          throw UnsupportedOperationException(Appointment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __posServicesFragmentARGAPPOINTMENT = null
      }
      val __posServicesFragmentARGENROLLMENT : ClassSchedule?
      if (bundle.containsKey("posServicesFragment_ARG_ENROLLMENT")) {
        if (Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
          __posServicesFragmentARGENROLLMENT =
              bundle.get("posServicesFragment_ARG_ENROLLMENT") as ClassSchedule?
        } else {
          throw UnsupportedOperationException(ClassSchedule::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __posServicesFragmentARGENROLLMENT = null
      }
      val __posServicesFragmentARGCATEGORY : ServiceCategory?
      if (bundle.containsKey("posServicesFragment_ARG_CATEGORY")) {
        if (Parcelable::class.java.isAssignableFrom(ServiceCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(ServiceCategory::class.java)) {
          __posServicesFragmentARGCATEGORY =
              bundle.get("posServicesFragment_ARG_CATEGORY") as ServiceCategory?
        } else {
          throw UnsupportedOperationException(ServiceCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __posServicesFragmentARGCATEGORY = null
      }
      val __posServicesFragmentARGCLEARITEMS : Boolean
      if (bundle.containsKey("posServicesFragment_ARG_CLEAR_ITEMS")) {
        // getBoolean returns false for a missing key as well, so the containment check only makes
        // the default explicit.
        __posServicesFragmentARGCLEARITEMS = bundle.getBoolean("posServicesFragment_ARG_CLEAR_ITEMS")
      } else {
        __posServicesFragmentARGCLEARITEMS = false
      }
      val __posServicesFragmentARGREGION : String
      // Tells absent from present-but-null: a missing key gives "not-defined", while a key stored
      // with a null value throws IllegalArgumentException because the property is non-null.
      if (bundle.containsKey("posServicesFragment_ARG_REGION")) {
        __posServicesFragmentARGREGION = bundle.getString("posServicesFragment_ARG_REGION") ?:
            throw IllegalArgumentException("Argument \"posServicesFragment_ARG_REGION\" is marked as non-null but was passed a null value.")
      } else {
        __posServicesFragmentARGREGION = "not-defined"
      }
      return PosServicesFragmentArgs(__posServicesFragmentARGCLASS, __posServicesFragmentARGAPPOINTMENT, __posServicesFragmentARGENROLLMENT, __posServicesFragmentARGCATEGORY, __posServicesFragmentARGCLEARITEMS, __posServicesFragmentARGREGION)
    }
  }
}
