/*
 * Renders a class's booking status as a small rounded chip whose text depends on the
 * BookableState: spots available out of the total, a waitlist position, or booked.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.properrideshop.R

/** The chip of the class header telling the spots left, the waitlist position or that the member has booked the class. */
@Composable
fun BookingStatusChip(bookable: BookableState?, modifier: Modifier = Modifier) {
    val text = when (bookable) {
        is BookableState.Bookable -> stringResource(R.string.spots_available_of_total, bookable.available, bookable.total)
        is BookableState.Waitlisted -> stringResource(R.string.waitlist_position, bookable.waitlistPosition + 1)
        BookableState.Unavailable -> stringResource(R.string.class_booked)
        // Returning from the composable here emits nothing, so the loading, error, empty and null
        // states draw no chip at all.
        BookableState.Loading, BookableState.Error, BookableState.Empty, null -> return
    }
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(ThemeColors.secondaryBackground())
            .padding(horizontal = 12.dp, vertical = 4.dp),
        style = MaterialTheme.typography.caption.copy(color = ThemeColors.textPrimary()),
    )
}
