/*
 * Posts each JoinState, null included, unchanged to the view model's nextVisitEventSource.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x3x5(
    private val model: HomeViewModel,
) : (JoinState?) -> Unit {
    override fun invoke(value: JoinState?) {
        model.nextVisitEventSource.postValue(value)
    }
}
