package com.weldaza.fma.feature.home.presentation.viewmodel

class HomeViewModelLoadModulesClosure4x9x2(private val viewModel: HomeViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.errorEventSource.postValue(message)
    }
}
