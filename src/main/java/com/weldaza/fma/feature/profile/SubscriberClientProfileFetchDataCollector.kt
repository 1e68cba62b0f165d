/*
 * For each subscriber profile received, publishes it as a success result, clears the view model's
 * loading flag, then signals downstream with Unit.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfile
import kotlinx.coroutines.flow.FlowCollector

class SubscriberClientProfileFetchDataCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: SubscriberClientProfileViewModel
) : FlowCollector<SubscriberClientProfile> {

    override suspend fun emit(value: SubscriberClientProfile) {
        val clientCreditCard = value

        // postValue is used here, so this may run on any thread. The LiveData updates are
        // delivered on the main thread afterwards.
        viewModel.mutableResult.postValue(Result.Success(clientCreditCard))
        viewModel.mutableIsLoading.postValue(false)

        // This emits only after both LiveData posts, and it waits until the downstream collector
        // has handled the Unit.
        collector.emit(Unit)
    }
}
