/*
 * Draws one clickable catalog row on the surface color. The left column takes the width the price
 * leaves and holds the title with an optional subtitle. The right column is end-aligned and holds
 * the bold price with an optional deal label in the theme's secondary color.
 */
package com.weldaza.fma.feature.buy.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
fun CatalogListItemView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    price: String,
    isDeal: Boolean,
    onClick: () -> Unit,
) {
    // background and clickable come before padding, so the padded area is coloured and reacts to
    // taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weighted child is measured after the unweighted price column, so a long title wraps in
        // the space left instead of pushing the price aside.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.textPrimary())
            )
            // An empty subtitle draws no second line rather than a blank one.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.body2.copy(color = ThemeColors.textSecondary())
                )
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = price,
                style = MaterialTheme.typography.body1.copy(
                    fontWeight = FontWeight.Bold,
                    color = ThemeColors.textPrimary()
                )
            )
            if (isDeal) {
                Text(
                    text = stringResource(R.string.pos_deal),
                    style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.secondary)
                )
            }
        }
    }
}
