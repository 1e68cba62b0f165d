/*
 * Rebuilds the arguments for the complete-profile call screen from a navigation Bundle and fails
 * fast when a required key is missing. The two phone-number strings must be present but may be
 * null. The action must be present and non-null.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CallToCompleteProfileFragmentArgs(
  val rawPhoneNumber: String?,
  val displayPhoneNumber: String?,
  val action: CallToCompleteProfileFragment.Action,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CallToCompleteProfileFragmentArgs {
      // Sets the class loader before any read, so that the stored action object can be rebuilt
      // from the bundle.
      bundle.classLoader = CallToCompleteProfileFragmentArgs::class.java.classLoader
      val __rawPhoneNumber : String?
      if (bundle.containsKey("rawPhoneNumber")) {
        // The key being present is enough here: a null value is accepted because the field type is
        // String?.
        __rawPhoneNumber = bundle.getString("rawPhoneNumber")
      } else {
        throw IllegalArgumentException("Required argument \"rawPhoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __displayPhoneNumber : String?
      if (bundle.containsKey("displayPhoneNumber")) {
        __displayPhoneNumber = bundle.getString("displayPhoneNumber")
      } else {
        throw IllegalArgumentException("Required argument \"displayPhoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __action : CallToCompleteProfileFragment.Action?
      if (bundle.containsKey("action")) {
        // A type check made at runtime. An enum action passes it, because Java enums are
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(CallToCompleteProfileFragment.Action::class.java) ||
            Serializable::class.java.isAssignableFrom(CallToCompleteProfileFragment.Action::class.java)) {
          __action =
              bundle.get("action") as CallToCompleteProfileFragment.Action?
        } else {
          throw UnsupportedOperationException(CallToCompleteProfileFragment.Action::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can exist with a null value, so presence alone does not satisfy the non-null
        // action field.
        if (__action == null) {
          throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
      }
      return CallToCompleteProfileFragmentArgs(__rawPhoneNumber, __displayPhoneNumber, __action)
    }
  }
}
