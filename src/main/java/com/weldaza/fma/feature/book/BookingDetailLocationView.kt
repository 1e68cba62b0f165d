/*
 * Renders a booking's location as a column of two texts: a semibold label from the location string
 * resource, shown in uppercase, sits above the given name. The column fills the available width
 * and has 16dp of padding on every side.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.properrideshop.R

@Composable
fun BookingDetailLocationView(
    modifier: Modifier = Modifier,
    name: String
) {
    // The caller's modifier is applied first, so any size or padding it sets comes before the
    // fixed full width and the 16dp padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is uppercased after the resource lookup, so the stored text need not be in
        // capitals, and String.uppercase() does not depend on the device locale.
        Text(
            text = stringResource(id = R.string.location).uppercase(),
            style = MaterialTheme.typography.body2.copy(
                color = ThemeColors.labelColor(),
                fontWeight = FontWeight.SemiBold
            )
        )
        // The 8dp top padding separates the name from the label.
        Text(
            text = name,
            modifier = Modifier
                .padding(top = 8.dp),
            style = MaterialTheme.typography.body1.copy(
                color = ThemeColors.textColor()
            )
        )
    }
}
