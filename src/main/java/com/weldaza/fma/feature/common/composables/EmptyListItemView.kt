/*
 * Draws a full-width card with 12dp rounded corners that shows only the given text in the header
 * color, anchored to the top-start corner.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
fun EmptyListItemView(modifier: Modifier = Modifier, text: String) {
    // Clipping before the background keeps the card color inside the rounded corners; reversing
    // the order would paint square corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.cardBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // The 16dp padding sits inside the clipped card, so the text never touches the rounded
        // edge.
        Text(
            modifier = Modifier.padding(16.dp),
            text = text,
            style = MaterialTheme.typography.body1.copy(
                color = ThemeColors.headerColor
            )
        )
    }
}
