/*
 * Provides two Compose top bars for the booking feature: a themed detail bar with back and share
 * actions, and a tab bar that shows a location name with an optional filter control. The detail
 * bar hands its title, back handler and share button to the shared topBar helper. The tab bar uses
 * its nullable callbacks to decide which pieces to draw. Both bars hold no state and take
 * everything from their parameters.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weldaza.fma.core.compose.FilterMenuItem
import com.weldaza.fma.core.compose.actionButton
import com.weldaza.fma.core.compose.noRippleClickable
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.compose.topBar
import com.weldaza.properrideshop.R

/**
 * Both callbacks default to empty lambdas, so the back and share buttons are still shown but do
 * nothing unless the caller passes handlers.
 */
@Composable
fun AppointmentDetailsToolbar(
    onBack: () -> Unit = {},
    onShare: () -> Unit = {},
) {
    // Only this bar is wrapped in AppTheme, so BookTabToolbar takes its colours and typography
    // from whatever theme its caller provides.
    AppTheme {
        topBar(
            title = stringResource(R.string.action_book),
            onBack = onBack,
            actions = {
                actionButton(
                    icon = Icons.Outlined.Share,
                    contentDescription = stringResource(R.string.share),
                    onClick = onShare,
                )
            },
        )
    }
}

/**
 * A null onLocationClick hides the chevron, and the location row then does nothing when tapped. A
 * null onFilterClick hides the filter item, so filtersApplied is ignored in that case.
 */
@Composable
fun BookTabToolbar(
    locationName: String,
    filtersApplied: Int = 0,
    onLocationClick: (() -> Unit)? = null,
    onFilterClick: (() -> Unit)? = null,
) {
    TopAppBar {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, fill = false) lets this group shrink, so a long name is cut off with an
            // ellipsis instead of pushing the filter item out of view.
            Row(
                modifier = Modifier
                    .wrapContentWidth(Alignment.Start)
                    .weight(1f, fill = false)
                    .noRippleClickable { onLocationClick?.invoke() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    modifier = Modifier.padding(start = 8.dp),
                    painter = painterResource(id = R.drawable.ic_place_outline),
                    contentDescription = null,
                    tint = MaterialTheme.colors.onPrimary,
                )
                // FontWeight(510 + 80) gives a weight of 590, which lies between Medium (500) and
                // SemiBold (600).
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = locationName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.h6.copy(
                        color = MaterialTheme.colors.onPrimary,
                        fontWeight = FontWeight(510 + 80),
                    ),
                )
                // The chevron is a visual hint that the location can be tapped, so it appears only
                // when a handler is given.
                if (onLocationClick != null) {
                    Icon(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp),
                        painter = painterResource(id = R.drawable.ic_expand_more),
                        contentDescription = null,
                        tint = MaterialTheme.colors.onPrimary,
                    )
                }
            }

            // SpaceBetween in the outer Row pushes this item to the far end of the bar.
            if (onFilterClick != null) {
                FilterMenuItem(filtersApplied, onFilterClick)
            }
        }
    }
}
