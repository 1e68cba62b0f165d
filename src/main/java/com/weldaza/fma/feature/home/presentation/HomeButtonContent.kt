package com.weldaza.fma.feature.home.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.properrideshop.R

/** Label of the home screen's cancel button. */
internal fun homeButtonContent(): @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel_booking_button_text))
}
