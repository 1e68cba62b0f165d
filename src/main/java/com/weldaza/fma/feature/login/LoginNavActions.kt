package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mindbodyonline.connect.utils.OpenIdProvider
import com.weldaza.properrideshop.R

/**
 * Navigation of the authentication graph to its destinations, for screens that have no
 * generated action to them.
 */
object LoginNavActions {

    val navActionBuilder: NavActionBuilder = NavActionBuilder()

    class NavActionBuilder internal constructor() {

        /** Opens the sign-in form, optionally filled with [userEmail]. */
        fun toSignIn(userEmail: String? = null): NavDirections = DestinationDirections(
            R.id.loginFragment,
            bundleOf("userEmail" to userEmail, "isCreateAccount" to false)
        )

        /** Opens the create account form with e-mail and password. */
        fun toCreateAccount(): NavDirections = DestinationDirections(R.id.createAccountFragment, Bundle())

        /** Creates the account by signing in with a third-party identity provider. */
        fun createAccountWithProvider(openIdProvider: OpenIdProvider, title: String): NavDirections =
            DestinationDirections(
                R.id.thirdPartyAuthFragment,
                bundleOf("openIdProvider" to openIdProvider, "title" to title)
            )
    }

    private data class DestinationDirections(
        override val actionId: Int,
        override val arguments: Bundle
    ) : NavDirections
}
