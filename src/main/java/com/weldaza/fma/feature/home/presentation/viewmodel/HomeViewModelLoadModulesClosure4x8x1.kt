/*
 * Passes each review action, or null, straight to the view model's review event source.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

internal class HomeViewModelLoadModulesClosure4x8x1(
    private val model: HomeViewModel,
) : (ReviewAction?) -> Unit {
    override fun invoke(value: ReviewAction?) {
        model.reviewEventSource.postValue(value)
    }
}
