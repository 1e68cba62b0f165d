/*
 * Forwards each list state, null included, unchanged to the view model's metrics event source as a
 * plain function object.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.HomeListState

internal class HomeViewModelLoadModulesClosure4x7x2(
    private val model: HomeViewModel,
) : (HomeListState?) -> Unit {
    override fun invoke(value: HomeListState?) {
        model.metricsEventSource.postValue(value)
    }
}
