/*
 * Renders a branded button whose click marks the user logged out on the profile view model and
 * then opens the authentication activity in login mode.
 */
package com.weldaza.fma.feature.profile

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.view.BrandButton

internal class ProfileFragmentUpdateUserStateClosure1x1x1(
    private val fragment: ProfileFragment,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The view model is updated first; findNavController throws IllegalStateException if the
        // fragment is not inside a navigation host.
        BrandButton(
            onClick = {
                fragment.viewModel.setLoggedOut(true)
                fragment.findNavController().navigate(
                    ProfileFragmentDirections.toAuthenticationActivity(
                        AuthenticationActivity.StartMode.LOGIN,
                    ),
                )
            },
            content = ComposableSingletonsProfileFragment.lambda1(),
        )
    }
}
