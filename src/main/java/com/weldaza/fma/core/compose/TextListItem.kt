/*
 * Full-width text row that reacts to clicks, drawn in the body1 style recoloured with the theme's
 * primary text colour.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

/** A clickable list row showing a single line of text. */
@Composable
fun TextListItem(
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The caller's modifier is applied first, so it is outermost. clickable comes before padding,
    // so the touch area includes the 16 dp padding on every side.
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        style = MaterialTheme.typography.body1.copy(color = ThemeColors.textPrimary())
    )
}
