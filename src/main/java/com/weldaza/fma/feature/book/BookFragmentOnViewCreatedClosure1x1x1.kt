/*
 * Composable toolbar content for the book screen. It reads four LiveData values from the
 * fragment's book view model as Compose state and passes them to BookTabToolbar, so the toolbar
 * recomposes when any of them changes.
 */
package com.weldaza.fma.feature.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.model2.WapLocationEntity

// Book toolbar content
internal class BookFragmentOnViewCreatedClosure1x1x1(private val fragment: BookFragment) {
    @Composable
    operator fun invoke() {
        // Observe LiveData values
        val isSingleLocation = fragment.bookViewModel.isSingleLocation.observeAsState().value ?: false
        val isFilterVisible = fragment.bookViewModel.isFilterVisible.observeAsState().value ?: false
        val selectedLocation = fragment.bookViewModel.selectedLocation.observeAsState(null)
        // A missing or null selected location gives an empty name rather than null.
        val locationName = (selectedLocation.value as WapLocationEntity?)?.locationName ?: ""
        val filterCount = fragment.bookViewModel.filterCount.observeAsState().value ?: 0

        // A null click handler is passed when the action is off. For example, isSingleLocation
        // true gives onLocationClick null, and isFilterVisible false gives onFilterClick null.
        BookTabToolbar(
            locationName = locationName,
            filtersApplied = filterCount,
            onLocationClick = if (!isSingleLocation) {
                { fragment.onLocationClicked() }
            } else null,
            onFilterClick = if (isFilterVisible) {
                { fragment.showFilterFromComposeToolbar() }
            } else null
        )
    }
}
