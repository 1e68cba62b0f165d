/*
 * Wraps a profile flow as a Flow of Unit. Each profile is routed through the fetch-data collector,
 * which updates the view model.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.domain.SubscriberClientProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriberClientProfileViewModelFetchDataInlinedMapClosure(
    private val flow: Flow<SubscriberClientProfile>,
    private val viewModel: SubscriberClientProfileViewModel
): Flow<Unit> {

    /**
     * The upstream is collected only when this flow is collected, and again on each later
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(
            SubscriberClientProfileFetchDataCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
