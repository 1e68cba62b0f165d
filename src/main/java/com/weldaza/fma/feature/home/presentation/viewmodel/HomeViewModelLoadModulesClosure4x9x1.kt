package com.weldaza.fma.feature.home.presentation.viewmodel

class HomeViewModelLoadModulesClosure4x9x1(private val viewModel: HomeViewModel) : (Boolean) -> Unit {
    override fun invoke(toggle: Boolean) = viewModel.refreshEventSource.postValue(toggle)
}
