/*
 * Posts each Boolean, null included, unchanged to the view model's viewAllEventSource.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x6x1(
    private val model: HomeViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        model.viewAllEventSource.postValue(value)
    }
}
