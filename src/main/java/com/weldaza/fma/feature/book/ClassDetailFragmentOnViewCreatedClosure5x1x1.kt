/*
 * A composable function object that draws a BookingStatusChip with the given bookable state, null
 * allowed, wrapped in the app theme.
 */
package com.weldaza.fma.feature.book

import androidx.compose.runtime.Composable
import com.weldaza.fma.core.compose.theme.AppTheme

internal class ClassDetailFragmentOnViewCreatedClosure5x1x1(private val bookable: BookableState?) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme {
            BookingStatusChip(
                bookable = bookable
            )
        }
    }
}
