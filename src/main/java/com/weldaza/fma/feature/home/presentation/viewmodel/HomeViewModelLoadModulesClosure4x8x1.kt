package com.weldaza.fma.feature.home.presentation.viewmodel

class HomeViewModelLoadModulesClosure4x8x1(private val viewModel: HomeViewModel) : (ReviewAction) -> Unit {
    override fun invoke(banner: ReviewAction) =
        viewModel.nextVisitEventSource.postValue(banner)
}
