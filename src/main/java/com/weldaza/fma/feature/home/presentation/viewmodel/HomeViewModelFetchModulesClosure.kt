/*
 * Routes a fetch result to the home view model: a success goes to loadModules, and an error is
 * posted to locationState with isRefreshing set to false.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import app.model2.HomeScreenItem
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.home.presentation.HomeModulesState

internal class HomeViewModelFetchModulesClosure(
    private val model: HomeViewModel,
) : suspend (Result<List<HomeScreenItem>>) -> Unit {
    override suspend fun invoke(result: Result<List<HomeScreenItem>>) {
        // Any other result type takes neither branch and only clears isLoaded below.
        if (result is Result.Success) {
            model.loadModules(result.value)
        } else if (result is Result.Error) {
            model.locationState.postValue(HomeModulesState.Error(result.error))
            model.isRefreshing.postValue(false)
        }
        // Fetching is over whatever the outcome was.
        model.isLoaded = false
    }
}
