/*
 * Builds the navigation action from account creation to login. The only path is to call
 * actionToLogin, which wraps the optional email and create-account flag into a NavDirections whose
 * arguments bundle carries them to the login destination.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.weldaza.properrideshop.R

@StabilityInferred(parameters = 0)
class CreateAccountFragmentDirections {
    private data class ActionCreateAccountFragmentToLoginFragment(
        val userEmail: String? = null,
        val isCreateAccount: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_createAccountFragment_to_loginFragment

        /**
         * A new Bundle is built on every read, and a null userEmail is stored as a null string
         * entry rather than left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("userEmail", this.userEmail)
                result.putBoolean("isCreateAccount", this.isCreateAccount)
                return result
            }
    }

    companion object {
        /**
         * With no arguments this gives a null email and a false flag.
         */
        fun actionToLogin(
            userEmail: String? = null,
            isCreateAccount: Boolean = false
        ): NavDirections = ActionCreateAccountFragmentToLoginFragment(
            userEmail,
            isCreateAccount
        )
    }
}
