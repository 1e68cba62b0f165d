package com.weldaza.fma.feature.book

import androidx.compose.ui.platform.ComposeView
import com.weldaza.fma.core.compose.theme.AppTheme

/** Shows the [BookingStatusChip] of [bookable] in this view. */
fun ComposeView.showBookingStatus(bookable: BookableState?) {
    setContent {
        AppTheme {
            BookingStatusChip(bookable = bookable)
        }
    }
}
