/*
 * Hands each error message, or null, unchanged to the view model's error event source.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x9x2(
    private val model: HomeViewModel,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        model.errorEventSource.postValue(value)
    }
}
