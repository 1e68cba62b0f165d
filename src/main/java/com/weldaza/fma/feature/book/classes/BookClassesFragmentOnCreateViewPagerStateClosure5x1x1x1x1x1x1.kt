package com.weldaza.fma.feature.book.classes

import com.weldaza.fma.feature.common.composables.SelectionState
import java.time.LocalDate

/** Number of pages of the week strip: one a week. */
internal class BookClassesFragmentOnCreateViewPagerStateClosure5x1x1x1x1x1x1(
    private val weeks: List<Map<LocalDate, SelectionState>>?,
) : () -> Int {
    override fun invoke(): Int = weeks?.size ?: 0
}
