/*
 * Navigation arguments that hold one required, non-null region string.
 */
package com.weldaza.fma.feature.renmelix.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserSelectionFragmentArgs(
  val region: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserSelectionFragmentArgs {
      // Sets the class loader before any value is read, so the bundle can unpack its contents with
      // this app's classes.
      bundle.classLoader = UserSelectionFragmentArgs::class.java.classLoader
      val __region : String?
      if (bundle.containsKey("region")) {
        __region = bundle.getString("region")
        if (__region == null) {
          throw IllegalArgumentException("Argument \"region\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue")
      }
      return UserSelectionFragmentArgs(__region)
    }
  }
}
