package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.model2.ClassEntity

// Marks the screen as initialized once a class is loaded, and logs the screen view.
internal class ClassDetailViewModelIsInitializedClosure1x1(
    private val liveData: MediatorLiveData<Boolean>,
    private val viewModel: ClassDetailViewModel
) : (ClassEntity) -> Unit {
    override fun invoke(entity: ClassEntity) {
        liveData.value = true
        viewModel.screenView()
    }
}
