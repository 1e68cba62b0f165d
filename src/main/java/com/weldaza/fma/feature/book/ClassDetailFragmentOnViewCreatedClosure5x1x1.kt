package com.weldaza.fma.feature.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.weldaza.fma.core.compose.theme.AppTheme

internal class ClassDetailFragmentOnViewCreatedClosure5x1x1(private val bookable: BookableState?) :
    Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        AppTheme {
            BookingStatusChip(
                bookable = bookable
            )
        }
    }
}
