package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.HomeListState

class HomeViewModelLoadModulesClosure4x7x2(private val viewModel: HomeViewModel) : (HomeListState) -> Unit {
    override fun invoke(state: HomeListState) = viewModel.messengerEventSource.postValue(state)
}
