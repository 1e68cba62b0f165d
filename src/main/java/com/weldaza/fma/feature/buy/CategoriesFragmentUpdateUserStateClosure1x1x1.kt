/*
 * Draws a brand button whose label is the localized sign-in string. Its click goes to a second
 * closure object built from the same fragment, and a new one is created on each recomposition.
 */
package com.weldaza.fma.feature.buy

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.fma.feature.common.view.BrandButton
import com.weldaza.properrideshop.R

/**
 * The sign-in button of the signed-out buy screen.
 */
internal class CategoriesFragmentUpdateUserStateClosure1x1x1(
    private val fragment: CategoriesFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BrandButton(onClick = CategoriesFragmentUpdateUserStateClosure1x1x1x1(fragment)) {
            Text(stringResource(R.string.sign_in))
        }
    }
}
