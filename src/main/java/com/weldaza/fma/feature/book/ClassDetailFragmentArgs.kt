/*
 * Maps the class detail screen's arguments to and from a Bundle keyed by property names.
 * classInstanceId and siteId are mandatory on read, and a missing one throws
 * IllegalArgumentException. region, isEnrollment and isModal fall back to an empty string, false
 * and false, matching the constructor defaults.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClassDetailFragmentArgs(
  val classInstanceId: Long,
  val siteId: Long,
  val region: String = "",
  val isEnrollment: Boolean = false,
  val isModal: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("classInstanceId", this.classInstanceId)
    result.putLong("siteId", this.siteId)
    result.putString("region", this.region)
    result.putBoolean("isEnrollment", this.isEnrollment)
    result.putBoolean("isModal", this.isModal)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClassDetailFragmentArgs {
      bundle.setClassLoader(ClassDetailFragmentArgs::class.java.classLoader)
      val __classInstanceId : Long
      if (bundle.containsKey("classInstanceId")) {
        __classInstanceId = bundle.getLong("classInstanceId")
      } else {
        throw IllegalArgumentException("Required argument \"classInstanceId\" is missing and does not have an android:defaultValue")
      }
      val __siteId : Long
      if (bundle.containsKey("siteId")) {
        __siteId = bundle.getLong("siteId")
      } else {
        throw IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue")
      }
      val __region : String
      if (bundle.containsKey("region")) {
        // A region key that exists but holds null throws, whereas a missing key quietly becomes
        // the empty default.
        __region = bundle.getString("region")
            ?: throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
      } else {
        __region = ""
      }
      val __isEnrollment : Boolean
      // Each optional key is checked before reading so that an absent value takes the declared
      // default instead of whatever the bundle getter would return.
      if (bundle.containsKey("isEnrollment")) {
        __isEnrollment = bundle.getBoolean("isEnrollment")
      } else {
        __isEnrollment = false
      }
      val __isModal : Boolean
      if (bundle.containsKey("isModal")) {
        __isModal = bundle.getBoolean("isModal")
      } else {
        __isModal = false
      }
      // For a bundle holding only classInstanceId 7 and siteId 3, this returns
      // ClassDetailFragmentArgs(7, 3, "", false, false).
      return ClassDetailFragmentArgs(__classInstanceId, __siteId, __region, __isEnrollment,
          __isModal)
    }
  }
}
