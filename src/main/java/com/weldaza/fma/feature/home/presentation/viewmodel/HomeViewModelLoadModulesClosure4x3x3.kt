package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x3x3(
    private val model: HomeViewModel,
) : (Outcome?) -> Unit {
    override fun invoke(outcome: Outcome?) {
        model.visitEventSource.postValue(outcome)
    }
}
