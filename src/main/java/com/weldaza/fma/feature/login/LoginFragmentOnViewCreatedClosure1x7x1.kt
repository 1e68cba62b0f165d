/*
 * Supplies composable login content: a brand-styled button that calls the fragment's login with
 * the binding it was built with.
 */
package com.weldaza.fma.feature.login

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.binding.LoginBinding
import com.weldaza.properrideshop.R
import com.weldaza.fma.feature.common.view.BrandButton

internal class LoginFragmentOnViewCreatedClosure1x7x1(
    private val fragment: LoginFragment,
    private val binding: LoginBinding,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BrandButton(
            onClick = {
                fragment.login(binding)
            },
        ) {
            // The label is read from resources during composition, so it follows the current
            // configuration's locale.
            Text(
                text = stringResource(id = R.string.login)
            )
        }
    }
}
