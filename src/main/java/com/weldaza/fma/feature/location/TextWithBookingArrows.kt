/*
 * Lays out a label and an arrow string side by side in one row. Both use the caller's style, are
 * centred vertically and have a 4 dp gap between them.
 */
package com.weldaza.fma.feature.location

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A button label followed by its arrows, e.g. "Book now ->". */
@Composable
fun TextWithBookingArrows(
    text: String,
    arrows: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, style = style)
        // Only the arrows get padding; the caller's modifier applies to the whole row.
        Text(text = arrows, style = style, modifier = Modifier.padding(start = 4.dp))
    }
}
