package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.LiveDataScope

class HomeViewModelShowLocationPickerIconClosure(private val viewModel: HomeViewModel) :
    suspend (LiveDataScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        scope.emit(!viewModel.locationMode().execute().isEnabled())
    }
}
