/*
 * Emits one Boolean into a LiveData builder scope, computed from the view model's location mode.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.first

class HomeViewModelShowLocationPickerIconClosure(private val viewModel: HomeViewModel) :
    suspend (LiveDataScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        // Suspends until the first mode arrives and ignores later ones; true means the mode is not
        // single-location.
        scope.emit(!viewModel.getLocationMode().first().isSingleLocation())
    }
}
