package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x3x5(
    private val model: HomeViewModel,
) : (JoinState?) -> Unit {
    override fun invoke(joinState: JoinState?) {
        model.nextVisitSource.postValue(joinState)
    }
}
