/*
 * Builds the navigation action from the categories screen to the authentication activity. The
 * requested start mode goes into the argument Bundle under "launchMode". Callers get a
 * NavDirections from the companion factory, and each read of arguments builds a fresh Bundle.
 */
package com.weldaza.fma.feature.buy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.properrideshop.R
import java.io.Serializable

class CategoriesFragmentDirections {
    private data class ActionCategoriesFragmentToAuthenticationActivity(
        val launchMode: AuthenticationActivity.StartMode
    ) : NavDirections {
        override val actionId: Int = R.id.action_categoriesFragment_to_authenticationActivity

        override val arguments: Bundle
            get() = Bundle().apply {
                // The check runs on the StartMode class, not on the value, so every instance takes
                // the same branch. Parcelable is tried before Serializable.
                if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    putParcelable("launchMode", launchMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    // Kotlin enum classes are Serializable on the JVM, so an enum StartMode lands
                    // here.
                    putSerializable("launchMode", launchMode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${AuthenticationActivity.StartMode::class.java.name} must implement Parcelable or " + "Serializable or must be an Enum."
                    )
                }
            }
    }

    companion object {
        fun toAuthenticationActivity(launchMode: AuthenticationActivity.StartMode): NavDirections =
            ActionCategoriesFragmentToAuthenticationActivity(launchMode)
    }
}
