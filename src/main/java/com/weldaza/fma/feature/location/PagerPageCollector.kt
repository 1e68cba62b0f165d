/*
 * Acts as a flow collector of page indices, routing each emitted index through collectPage to the
 * focus callback using the current locations snapshot.
 */
package com.weldaza.fma.feature.location

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import app.location.LocationPickerItemModel
import app.model2.WapLocationEntity

/**
 * Focuses the location of the current pager page once scrolling has stopped.
 */
internal class PagerPageCollector(
    private val locations: State<List<LocationPickerItemModel>>,
    private val pagerState: PagerState,
    private val onFocusLocation: (location: WapLocationEntity) -> Unit
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) = collectPage(page = value)

    suspend fun collectPage(page: Int) {
        // Both checks read live state at call time; an out-of-range page on a non-empty list
        // throws, for example page 3 with three items.
        if (locations.value.isNotEmpty() && !pagerState.isScrollInProgress) {
            onFocusLocation(locations.value[page].locationEntity)
        }
    }
}
