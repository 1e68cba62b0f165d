/*
 * Sends the user to log in. It first asks the user view model to refresh, then navigates to the
 * authentication activity in LOGIN mode.
 */
package com.weldaza.fma.feature.buy

import androidx.navigation.fragment.findNavController
import com.weldaza.fma.feature.authentication.AuthenticationActivity

internal class CategoriesFragmentUpdateUserStateClosure1x1x1x1(private val fragment: CategoriesFragment) : () -> Unit {
    override fun invoke() {
        fragment.userViewModel.setShouldRefresh(true)
        // findNavController throws if the fragment has no NavController.
        fragment.findNavController()
            .navigate(CategoriesFragmentDirections.toAuthenticationActivity(AuthenticationActivity.StartMode.LOGIN))
    }
}
