/*
 * Reads the class needed by the class sign-up destination from a navigation Bundle under the key
 * "classData", and rejects a missing or null value, so a built instance always holds a class.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mindbodyonline.domain.ClassTypeObject
import java.io.Serializable

data class ClassSignupArgs(
  val classTypeObject: ClassTypeObject
) : NavArgs {
  override fun toString(): String {
    return """ClassSignupArgs(classTypeObject=$classTypeObject)"""
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ClassSignupArgs {
      // The app's class loader is set so that the stored ClassTypeObject can be unmarshalled with
      // the app's classes.
      bundle.classLoader = ClassSignupArgs::class.java.classLoader
      val __classData : ClassTypeObject?
      if (bundle.containsKey("classData")) {
        // The type check runs before the read; a type that is neither Parcelable nor Serializable
        // raises UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ClassTypeObject::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
          __classData = bundle.get("classData") as ClassTypeObject?
        } else {
          throw UnsupportedOperationException(ClassTypeObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null throws, just as a missing key does below.
        if (__classData == null) {
          throw IllegalArgumentException("Argument \"classData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"classData\" is missing and does not have an android:defaultValue")
      }
      return ClassSignupArgs(__classData)
    }
  }
}
