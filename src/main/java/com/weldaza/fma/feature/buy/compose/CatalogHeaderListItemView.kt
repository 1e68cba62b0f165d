/*
 * Draws a catalog section header in a full-width column on the surface colour: a bold title in the
 * primary text colour over an optional subheading in the secondary text colour.
 */
package com.weldaza.fma.feature.buy.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors

@Composable
fun CatalogHeaderListItemView(
    modifier: Modifier = Modifier,
    header: String,
    subHeader: String,
) {
    // There is no bottom padding, so the last text sits flush with whatever follows. The top
    // padding is 24dp and each side is 16dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colors.surface)
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp

            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is always drawn, even when it is empty. Its 4dp bottom padding separates it
        // from the subheading.
        Text(
            modifier = Modifier
                .padding(
                    bottom = 4.dp
                ),
            text = header,
            style = MaterialTheme.typography.h6.copy(
                fontWeight = FontWeight.Bold,
                color = ThemeColors.textPrimary()
            ),
        )


        // Only an empty string hides the subheading. A blank one such as " " is still drawn.
        if (subHeader.isEmpty().not()) {
            Text(
                text = subHeader,
                style = MaterialTheme.typography.body2.copy(
                    color = ThemeColors.textSecondary()
                ),
            )
        }
    }
}
