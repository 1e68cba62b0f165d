package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x3x2(
    private val model: HomeViewModel,
) : (LoadState?) -> Unit {
    override fun invoke(loadState: LoadState?) {
        model.promoEventSource.postValue(loadState)
    }
}
