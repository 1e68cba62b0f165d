/*
 * Supplies the composable that draws a single BrandButton. Its click handler is built around the
 * fragment, so a click reaches the fragment, and its content is the shared button content.
 */
package com.weldaza.fma.feature.login

import androidx.compose.runtime.Composable
import com.weldaza.fma.feature.common.view.BrandButton

/**
 * Compose content of [CreateAccountLandingFragment] that shows its brand button.
 */
internal class CreateAccountLandingFragmentOnViewCreatedClosure1x3x1(
    private val fragment: CreateAccountLandingFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BrandButton(
            onClick = CreateAccountLandingFragmentOnViewCreatedClosure1x3x1x1(fragment),
            content = createAccountLandingButtonContent,
        )
    }
}
