/*
 * Reads the required MigrationParam for the second migration step from its navigation Bundle,
 * under the "param" key that MigrationStepOneFragmentDirections.toMigrationStepTwo writes.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import java.io.Serializable

data class MigrationStepTwoFragmentArgs(
  val param: MigrationParam
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MigrationStepTwoFragmentArgs {
      // Without the app's class loader, a Parcelable or Serializable param could not be rebuilt
      // from the Bundle.
      bundle.setClassLoader(MigrationStepTwoFragmentArgs::class.java.classLoader)
      val __param : MigrationParam?
      if (bundle.containsKey("param")) {
        // The test is on the declared type, so it takes the same branch every time. A value of the
        // wrong type under "param" still fails at the cast.
        if (Parcelable::class.java.isAssignableFrom(MigrationParam::class.java) ||
            Serializable::class.java.isAssignableFrom(MigrationParam::class.java)) {
          __param = bundle.get("param") as MigrationParam?
        } else {
          throw UnsupportedOperationException(MigrationParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Finding the key is not enough: a stored null is refused because the field is non-null.
        if (__param == null) {
          throw IllegalArgumentException("Argument \"param\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default, so a Bundle without "param" cannot produce these arguments.
        throw IllegalArgumentException("Required argument \"param\" is missing and does not have an android:defaultValue")
      }
      return MigrationStepTwoFragmentArgs(__param)
    }
  }
}
