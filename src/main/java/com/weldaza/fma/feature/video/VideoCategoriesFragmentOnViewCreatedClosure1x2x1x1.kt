/*
 * Composable content that draws a brand button. A click first marks login as required on the
 * fragment's view model, then navigates to authentication in login mode. The button's content
 * comes from a shared composable.
 */
package com.weldaza.fma.feature.video

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.view.BrandButton

internal class VideoCategoriesFragmentOnViewCreatedClosure1x2x1x1(
    private val fragment: VideoCategoriesFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BrandButton(onClick = {
            fragment.viewModel.setLoginRequired(true)
            fragment.findNavController().navigate(
                VideoCategoriesFragmentDirections.actionToAuthentication(AuthenticationActivity.StartMode.LOGIN),
            )
        }, content = VideoCategoriesFragmentComposables.lambda1)
    }
}
