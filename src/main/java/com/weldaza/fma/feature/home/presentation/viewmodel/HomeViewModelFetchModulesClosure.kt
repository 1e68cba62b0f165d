package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.home.presentation.HomeModulesState
import app.model2.HomeScreenItem

internal class HomeViewModelFetchModulesClosure(
    private val model: HomeViewModel,
) : suspend (Result2<List<HomeScreenItem>>) -> Unit {
    override suspend fun invoke(result: Result2<List<HomeScreenItem>>) {
        if (result is Result2.Success) {
            model.loadModules(result.data)
        } else if (result is Result2.Error) {
            model.locationState.postValue(HomeModulesState.Error(result.failure))
            model.isRefreshing.postValue(false)
        }
        // Fetching is over whatever the outcome was.
        model.setLoaded(false)
    }
}
