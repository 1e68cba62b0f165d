package com.weldaza.fma.feature.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.properrideshop.R

/**
 * Label of the brand button of [CreateAccountLandingFragment].
 */
internal val createAccountLandingButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.create_account_with_email))
}
