/*
 * Converts the authentication activity's single navigation argument, launchMode, to and from a
 * Bundle under the key "launchMode". toBundle stores it with putParcelable or putSerializable,
 * depending on which interface StartMode implements. fromBundle reads it back and throws if it is
 * absent or null. Both directions must use the same key string, or a bundle written by one cannot
 * be read by the other.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class AuthenticationActivityArgs(
    val launchMode: AuthenticationActivity.StartMode,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared StartMode class, not on the value, so every instance takes
        // the same branch and the else branch is reached only if the class implements neither
        // interface.
        if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
            result.putParcelable("launchMode", this.launchMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
            result.putSerializable("launchMode", this.launchMode as Serializable)
        } else {
            throw UnsupportedOperationException(AuthenticationActivity.StartMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthenticationActivityArgs {
            // The class loader is set before reading so the bundle can rebuild StartMode's own
            // Parcelable or Serializable class instead of failing on an unknown type.
            bundle.classLoader = AuthenticationActivityArgs::class.java.classLoader
            val __launchMode : AuthenticationActivity.StartMode?
            if (bundle.containsKey("launchMode")) {
                if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java) || Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    __launchMode = bundle.get("launchMode") as AuthenticationActivity.StartMode?
                } else {
                    throw UnsupportedOperationException(AuthenticationActivity.StartMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A present key holding null is rejected just like a missing key, so a successful
                // return always carries a non-null launchMode.
                if (__launchMode == null) {
                    throw IllegalArgumentException("Argument \"launchMode\" is marked as non-null but was passed a null value.")
                } else {
                    return AuthenticationActivityArgs(__launchMode)
                }
            } else {
                throw IllegalArgumentException("Required argument \"launchMode\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
