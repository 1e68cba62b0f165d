package com.weldaza.fma.feature.location

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.weldaza.properrideshop.R

/** Label of the "book now" button on a studio card of the map. */
@Composable
fun LocationPickerMapItemButtonLabel() {
    TextWithBookingArrows(
        text = stringResource(id = R.string.book_now),
        arrows = "->",
        style = MaterialTheme.typography.button.copy(
            fontWeight = FontWeight.Medium,
        ),
    )
}
