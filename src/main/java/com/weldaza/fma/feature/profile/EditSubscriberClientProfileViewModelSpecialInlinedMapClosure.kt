/*
 * Turns a flow of profile view states into a flow of province search-item lists.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.Province2

class EditSubscriberClientProfileViewModelSpecialInlinedMapClosure(
    private val flow: Flow<ProfileViewState>
) : Flow<List<AutoCompleteAdapter.SearchItem<Province2>>> {
    override suspend fun collect(collector: FlowCollector<List<AutoCompleteAdapter.SearchItem<Province2>>>) {
        // Each call to collect subscribes to the source flow again, and the wrapping collector
        // maps every state before passing it on.
        flow.collect(ProvinceItemsCollector(collector))
    }
}
