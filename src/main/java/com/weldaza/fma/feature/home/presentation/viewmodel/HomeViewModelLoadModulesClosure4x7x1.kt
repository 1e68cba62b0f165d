package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x7x1(
    private val model: HomeViewModel,
) : (ReviewAction?) -> Unit {
    override fun invoke(action: ReviewAction?) {
        model.nextVisitEventSource.postValue(action)
    }
}
