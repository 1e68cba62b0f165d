/*
 * Renders one row of a location picker list: the location's name, address and distance on the
 * left, with a "book now" button below them, and a favorite toggle on the right. The composable
 * keeps no state of its own. What it shows comes from the given item, and both clicks are passed
 * to caller callbacks. Each callback receives the row's location entity and the location picker
 * tracker from AnalyticsEvents2.instance, fetched at click time. As a result, the heart only
 * changes once the caller recomposes with an updated item.
 */
package com.weldaza.fma.feature.location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsTracker
import app.location.LocationPickerItemModel
import app.model2.WapLocationEntity

import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.util.usesMetric
import com.weldaza.properrideshop.R

import java.util.Locale

/**
 * Both callbacks default to no-ops, so a preview or a caller that needs only one action can omit
 * the other. Nothing in the body modifies the item.
 */
@Composable
fun LocationPickerListItem(
    item: LocationPickerItemModel,
    onFavoriteClick: (WapLocationEntity, AnalyticsTracker) -> Unit = { _, _ -> },
    onItemClick: (WapLocationEntity, AnalyticsTracker) -> Unit = { _, _ -> },
) {
    // Hide the distance line while no distance is known
    val distanceInLocaleUnitsAlpha = if (item.distanceInLocaleUnits.isNotEmpty()) 1f else 0f

    // The left column gets weight(1f), so it takes whatever width remains after the favorite
    // column is measured. Long text is therefore cut off with an ellipsis rather than pushing the
    // heart off the row.
    Row(
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left column - location details
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name and address each get a single line with an ellipsis, which keeps every row
            // the same compact height regardless of text length.
            Text(
                text = item.locationEntity.locationName,
                style = MaterialTheme.typography.body1.copy(
                    color = ThemeColors.textPrimary(),
                    fontWeight = FontWeight.Medium,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = item.locationEntity.address,
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.textSecondary()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Using alpha instead of leaving the Text out keeps its space in the layout, so rows
            // with and without a distance line up. The number is not converted here. Only the
            // label is picked by Locale.getDefault().usesMetric(), so distanceInLocaleUnits must
            // already be in the matching unit.
            Text(
                text = if (Locale.getDefault().usesMetric()) {
                    // In metric locales, the string is formatted as kilometers.
                    stringResource(
                        id = R.string.kilometers_near_you,
                        item.distanceInLocaleUnits,
                    )
                } else {
                    // In other locales, the same value is formatted as miles.
                    stringResource(
                        id = R.string.miles_near_you,
                        item.distanceInLocaleUnits,
                    )
                },
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.textSecondary()),
                modifier = Modifier.alpha(distanceInLocaleUnitsAlpha),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Only this button, not the whole row, triggers onItemClick. The tracker is looked up
            // on each click rather than once per composition.
            OutlinedButton(
                onClick = {
                    onItemClick(item.locationEntity, AnalyticsEvents2.instance.locationPickerTracker())
                },
                modifier = Modifier.padding(top = 12.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = ThemeColors.textPrimary(),
                ),
            ) {
                TextWithBookingArrows(
                    text = stringResource(id = R.string.book_now),
                    arrows = "->",
                    style = MaterialTheme.typography.button.copy(
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }
        }

        // Right column - favorite
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tapping the heart only reports the entity to onFavoriteClick. The icon does not flip
            // until isFavorite changes in the item passed in.
            IconButton(
                onClick = {
                    onFavoriteClick(item.locationEntity, AnalyticsEvents2.instance.locationPickerTracker())
                },
            ) {
                // The icon shape and the tint both follow isFavorite, so a favorited location
                // shows a filled heart in the favorite color. A non-favorited one shows an outline
                // in the primary text color.
                Icon(
                    imageVector = if (item.locationEntity.isFavorite) {
                        Icons.Default.Favorite
                    } else {
                        Icons.Default.FavoriteBorder
                    },
                    contentDescription = "",
                    modifier = Modifier
                        .padding(16.dp)
                        .size(24.dp),
                    tint = if (item.locationEntity.isFavorite) {
                        ThemeColors.favorite()
                    } else {
                        ThemeColors.textPrimary()
                    },
                )
            }
        }
    }
}
