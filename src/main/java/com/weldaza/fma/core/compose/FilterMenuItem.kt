/*
 * Draws the toolbar filter button with a small round count badge over its bottom-end corner
 * whenever at least one filter is applied. The click callback is passed straight to ActionButton,
 * and filtersApplied only decides whether the badge appears and what number it shows.
 */
package com.weldaza.fma.core.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldaza.properrideshop.R

/**
 * With the defaults, the button does nothing on click and shows no badge. A zero or negative count
 * also hides the badge.
 */
@Composable
fun FilterMenuItem(filtersApplied: Int = 0, onFilterClick: () -> Unit = {}) {
    // The fixed 40dp box is the area the badge is aligned within, so the badge overlaps the button
    // rather than sitting beside it.
    Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.TopStart) {
        ActionButton(
            onFilterClick,
            Icons.Outlined.Tune,
            contentDescription = stringResource(id = R.string.menu_filter)
        )
        // Badge with the number of applied filters, capped at 99
        if (filtersApplied > 0) {
            // The 16dp minimum makes a one-digit badge a circle, while two digits widen it. The
            // background and the border share CircleShape so their outlines match.
            Box(
                modifier = Modifier
                    .sizeIn(minWidth = 16.dp, minHeight = 16.dp)
                    .align(Alignment.BottomEnd)
                    .background(MaterialTheme.colors.secondary, CircleShape)
                    .border(1.dp, MaterialTheme.colors.primary, CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // For example, 7 gives "7" and 150 gives "99", which keeps the badge at no more
                // than two digits.
                val textFiltersApplied = if (filtersApplied > 99) "99" else "$filtersApplied"
                // The Center alignment here overrides the box's TopStart alignment, so the number
                // sits in the middle of the badge.
                Text(
                    text = textFiltersApplied,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    style = MaterialTheme.typography.overline.copy(color = MaterialTheme.colors.primary, letterSpacing = 0.5.sp),
                )
            }
        }
    }
}
