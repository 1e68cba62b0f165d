/*
 * Holds two fixed composable lambdas for the promo pager. One draws an outlined info icon tinted
 * with the theme's onPrimary color. The other is a "see more" text written as RowScope content, so
 * it fits slots that take RowScope content, such as a Button's. As object vals, the same lambda
 * instances are reused.
 */
package com.weldaza.fma.feature.home.presentation.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.properrideshop.R

object ComposableSingletonsPromoPagerKt {

    val infoIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = stringResource(R.string.close),
            tint = MaterialTheme.colors.onPrimary
        )
    }

    val seeMoreButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.see_more))
    }
}
