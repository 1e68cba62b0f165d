/*
 * Renders one location card for a map-based picker, driven entirely by a LocationPickerItemModel
 * and three caller-supplied callbacks. Tapping the card body focuses the location, the outlined
 * button selects it, and the heart icon asks the caller to change its favorite status. The card
 * keeps no state of its own, so the heart and distance text change only when the caller recomposes
 * it with a new model. Both button callbacks receive a tracker from
 * AnalyticsEvents2.mapItemTracker(), which is obtained at click time rather than during
 * composition.
 */
package com.weldaza.fma.feature.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsTracker
import app.location.LocationPickerItemModel
import app.model2.WapLocationEntity as LocationListItem

import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.util.usesMetric
import com.weldaza.properrideshop.R

import java.util.Locale

/**
 * Every callback defaults to a no-op, so a caller can omit any interaction it does not handle.
 */
@Composable
fun LocationPickerMapItem(
    item: LocationPickerItemModel,
    onFocusLocation: (LocationListItem) -> Unit = {},
    onFavoriteClick: (LocationListItem, AnalyticsTracker) -> Unit = { _, _ -> },
    onItemClick: (LocationListItem, AnalyticsTracker) -> Unit = { _, _ -> },
) {
    // Distance text is hidden (but keeps its space) when no distance is known
    val alpha = if (item.distanceInLocaleUnits.isNotEmpty()) 1f else 0f

    // The clip comes before the background and clickable, so the surface color and the press
    // ripple both follow the 10dp rounded corners. A tap anywhere outside the two buttons reports
    // the entity through onFocusLocation.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colors.surface)
            .clickable { onFocusLocation(item.locationEntity) },
        contentAlignment = Alignment.TopStart,
    ) {
        // Top aligned horizontal Row contains text info and favorite IconButton
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The weight(1f) gives the text column all the width the favorite column does not use.
            // Without it, long names could push the heart off the card instead of ending in an
            // ellipsis.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.locationEntity.locationName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(
                        color = ThemeColors.primary(),
                        fontWeight = FontWeight.Medium,
                    )
                )
                Text(
                    text = item.locationEntity.address,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(
                        color = ThemeColors.secondary(),
                    )
                )
                // Only the surrounding string resource depends on the device locale, chosen
                // between kilometers and miles. The number is inserted exactly as
                // distanceInLocaleUnits supplies it. An empty value still fills the template but
                // is drawn with alpha 0, so cards with and without a distance keep the same
                // height.
                Text(
                    text = if (Locale.getDefault().usesMetric()) {
                        stringResource(R.string.kilometers_near_you, item.distanceInLocaleUnits)
                    } else {
                        stringResource(R.string.miles_near_you, item.distanceInLocaleUnits)
                    },
                    modifier = Modifier.alpha(alpha),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(
                        color = ThemeColors.secondary(),
                    )
                )
                // Each click requests a fresh tracker and passes it with the entity to
                // onItemClick, separately from the focus action on the card body.
                OutlinedButton(
                    onClick = {
                        onItemClick(item.locationEntity, AnalyticsEvents2.mapItemTracker())
                    },
                    modifier = Modifier
                        .padding(top = 12.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = ThemeColors.primary()
                    ),
                ) {
                    // The label composable supplies the button text.
                    LocationPickerMapItemButtonLabel()
                }
            }
            Column {
                // The click only reports the entity and a tracker; the filled or outlined heart
                // below is read from isFavorite, so the icon flips only after the caller supplies
                // an updated item.
                IconButton(
                    onClick = {
                        onFavoriteClick(item.locationEntity, AnalyticsEvents2.mapItemTracker())
                    },
                ) {
                    // The padding is applied before the size, so the 24dp icon sits inside 16dp of
                    // padding on each side, taking 56dp overall. When isFavorite is true, the
                    // heart is filled and tinted with the accent color; otherwise it is outlined
                    // in the primary color.
                    Icon(
                        imageVector = if (item.locationEntity.isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(16.dp)
                            .size(24.dp),
                        tint = if (item.locationEntity.isFavorite) ThemeColors.accent() else ThemeColors.primary()
                    )
                }
            }
        }
    }
}
