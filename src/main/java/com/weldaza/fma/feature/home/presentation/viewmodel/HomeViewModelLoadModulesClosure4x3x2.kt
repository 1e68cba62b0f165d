/*
 * Posts each Outcome, null included, unchanged to the view model's visitEventSource.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x3x2(
    private val model: HomeViewModel,
) : (Outcome?) -> Unit {
    override fun invoke(value: Outcome?) {
        model.visitEventSource.postValue(value)
    }
}
