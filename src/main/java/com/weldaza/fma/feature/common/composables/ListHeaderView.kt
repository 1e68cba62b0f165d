/*
 * Draws a list section header as bold subtitle2 text in the theme's header color, full width, with
 * 16 dp at the top and sides and 8 dp below, the same padding listHeaderShimmerView uses.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
fun listHeaderView(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        text = text,
        style = MaterialTheme.typography.subtitle2.copy(
            fontWeight = FontWeight.Bold,
            color = ThemeColors.headerColor
        )
    )
}
