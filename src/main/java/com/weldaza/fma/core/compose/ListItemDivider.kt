/*
 * Draws a divider line inset equally on left and right, defaulting to the neutral theme colour and
 * 1 dp thickness.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
@Preview
fun ListItemDivider(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 16.dp,
    color: Color = ThemeColors.neutral(),
    thickness: Dp = 1.dp
) {
    // Padding is applied after the caller's modifier, so it insets the line within whatever size
    // that modifier sets.
    Divider(
        modifier = modifier
            .padding(horizontal = horizontalPadding),
        color = color,
        thickness = thickness,
    )
}
