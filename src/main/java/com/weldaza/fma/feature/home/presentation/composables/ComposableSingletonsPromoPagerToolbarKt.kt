/*
 * Holds one fixed composable lambda for the promo pager toolbar. It draws a filled close icon in
 * the theme's onPrimary color, with the close string as its content description.
 */
package com.weldaza.fma.feature.home.presentation.composables

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.properrideshop.R

object ComposableSingletonsPromoPagerToolbarKt {

    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.close),
            tint = MaterialTheme.colors.onPrimary
        )
    }
}
