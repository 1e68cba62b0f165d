package com.weldaza.fma.feature.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2
import app.model2.WapLocationEntity

// Book toolbar content
internal class BookFragmentOnViewCreatedClosure1x1x1(private val fragment: BookFragment) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    858945183,
                    changed,
                    -1,
                    "com.weldaza.fma.feature.book.BookFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous> (BookFragment.kt:99)"
                )
            }

            // Observe LiveData values
            val isBackEnabled = fragment.bookViewModel.isBackEnabled.observeAsState().value ?: false
            val isFilterVisible = fragment.bookViewModel.isFilterVisible.observeAsState().value ?: false
            val selectedLocation = fragment.bookViewModel.selectedLocation.observeAsState(null)
            val locationName = (selectedLocation.value as WapLocationEntity?)?.locationName ?: ""
            val filterCount = fragment.bookViewModel.filterCount.observeAsState().value ?: 0

            BookTabToolbar(
                locationName = locationName,
                filterCount = filterCount,
                onBackClick = if (!isBackEnabled) {
                    { fragment.onBackClicked() }
                } else null,
                onFilterClick = if (isFilterVisible) {
                    { fragment.showFilterFromComposeToolbar() }
                } else null
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
