/*
 * Posts each ClassAction, null included, unchanged to the view model's navigationEventSource.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x3x1(
    private val model: HomeViewModel,
) : (ClassAction?) -> Unit {
    override fun invoke(value: ClassAction?) {
        model.navigationEventSource.postValue(value)
    }
}
