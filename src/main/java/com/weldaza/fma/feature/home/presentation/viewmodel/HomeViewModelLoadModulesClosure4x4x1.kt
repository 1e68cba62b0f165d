package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x4x1(
    private val model: HomeViewModel,
) : (Status2?) -> Unit {
    override fun invoke(status: Status2?) {
        model.classEventSource.postValue(status)
    }
}
