/*
 * Holds one composable lambda, the sign-in button label, which lambda1 hands out so every caller
 * gets the same instance.
 */
package com.weldaza.fma.feature.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.properrideshop.R

internal object ComposableSingletonsProfileFragment {
    private val signInButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.sign_in))
    }

    fun lambda1(): @Composable RowScope.() -> Unit = signInButtonContent
}
