package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x6x2(
    private val model: HomeViewModel,
) : (Status2?) -> Unit {
    override fun invoke(status: Status2?) {
        model.navigationEventSource.postValue(status)
    }
}
