/*
 * Unpacks the three required arguments of the third-party auth error dialog: two Int values,
 * dialogTitle and dialogMessage, and a nested Bundle named retryArgs. The keys are checked in the
 * order dialogTitle, dialogMessage, retryArgs. The first one missing throws
 * IllegalArgumentException, so a Bundle missing all three reports only dialogTitle.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ThirdPartyAuthErrorDialogFragmentArgs(
  val dialogTitle: Int,
  val dialogMessage: Int,
  val retryArgs: Bundle
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ThirdPartyAuthErrorDialogFragmentArgs {
      bundle.setClassLoader(ThirdPartyAuthErrorDialogFragmentArgs::class.java.classLoader)
      val __dialogTitle : Int
      // containsKey is needed because getInt returns 0 for an absent key, which would look the
      // same as a stored 0.
      if (bundle.containsKey("dialogTitle")) {
        __dialogTitle = bundle.getInt("dialogTitle")
      } else {
        throw IllegalArgumentException("Required argument \"dialogTitle\" is missing and does not have an android:defaultValue")
      }
      val __dialogMessage : Int
      if (bundle.containsKey("dialogMessage")) {
        __dialogMessage = bundle.getInt("dialogMessage")
      } else {
        throw IllegalArgumentException("Required argument \"dialogMessage\" is missing and does not have an android:defaultValue")
      }
      val __retryArgs : Bundle?
      if (bundle.containsKey("retryArgs")) {
        // Bundle is itself Parcelable, so the value is read with get and cast back to Bundle.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
            Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          __retryArgs = bundle.get("retryArgs") as Bundle?
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A retryArgs key that holds null is rejected, so callers always get a non-null Bundle.
        if (__retryArgs == null) {
          throw IllegalArgumentException("Argument \"retryArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"retryArgs\" is missing and does not have an android:defaultValue")
      }
      return ThirdPartyAuthErrorDialogFragmentArgs(__dialogTitle, __dialogMessage, __retryArgs)
    }
  }
}
