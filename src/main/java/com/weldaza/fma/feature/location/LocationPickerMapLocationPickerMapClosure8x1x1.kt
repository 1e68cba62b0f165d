package com.weldaza.fma.feature.location

import androidx.compose.foundation.pager.PagerState

/** Reads the pager's current page, so that a snapshot flow emits each page the user settles on. */
internal class LocationPickerMapLocationPickerMapClosure8x1x1(
    private val pagerState: PagerState
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
