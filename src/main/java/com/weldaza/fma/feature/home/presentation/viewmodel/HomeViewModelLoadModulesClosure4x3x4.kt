/*
 * Posts each FetchStatus, null included, unchanged to the view model's waitlistEventSource.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x3x4(
    private val model: HomeViewModel,
) : (FetchStatus?) -> Unit {
    override fun invoke(value: FetchStatus?) {
        model.waitlistEventSource.postValue(value)
    }
}
