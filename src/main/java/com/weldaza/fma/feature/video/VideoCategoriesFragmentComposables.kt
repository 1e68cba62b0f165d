/*
 * Holds one composable row-content lambda that shows the sign-in title text from the app's string
 * resources.
 */
package com.weldaza.fma.feature.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.properrideshop.R

internal object VideoCategoriesFragmentComposables {

    val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sign_in_title))
    }
}
