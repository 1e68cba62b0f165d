/*
 * Does the same as HomeViewModelLoadModulesClosure4x3x3, posting each LoadState to
 * cancellationEventSource.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x4x3(
    private val model: HomeViewModel,
) : (LoadState?) -> Unit {
    override fun invoke(value: LoadState?) {
        model.cancellationEventSource.postValue(value)
    }
}
