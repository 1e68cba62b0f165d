package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x3x4(
    private val model: HomeViewModel,
) : (ClassAction?) -> Unit {
    override fun invoke(action: ClassAction?) {
        model.upcomingEventSource.postValue(action)
    }
}
