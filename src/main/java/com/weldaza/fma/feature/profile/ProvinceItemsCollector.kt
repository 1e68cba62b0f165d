/*
 * Maps each emitted profile view state to its list of province search items and forwards that
 * list.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import kotlinx.coroutines.flow.FlowCollector
import app.model2.Province2

class ProvinceItemsCollector<T>(
    private val collector: FlowCollector<List<AutoCompleteAdapter.SearchItem<Province2>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The type parameter is unchecked, so any value that is not a ProfileViewState throws
        // ClassCastException.
        val viewState = (value as ProfileViewState)
        // A missing form or province view gives an empty list.
        collector.emit(viewState.profileFormView?.provinceView?.items ?: emptyList())
    }
}
