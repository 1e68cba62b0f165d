/*
 * Handles the outcome of loading class details. On success it stores the class entity in the
 * screen's live data, passes it or its parts to each section view model, and then calls the
 * optional onLoaded callback. On error it logs and posts the empty-screen flag.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.booking.ClassDetailsState
import app.model2.ClassEntity
import com.weldaza.fma.core.functional.Result
import logging.Logger

// Publishes a loaded class to the screen and its sections, or shows the empty screen on failure.
internal class ClassDetailViewModelLoadClassClosure1x1(
    private val viewModel: ClassDetailViewModel,
    private val onLoaded: ((ClassEntity) -> Unit)?
) : suspend (Result<ClassDetailsState>) -> Unit {
    override suspend fun invoke(result: Result<ClassDetailsState>) {
        when (result) {
            is Result.Success -> {
                val classEntity = result.value.classEntity
                // Uses setValue, so this branch needs the main thread; the error branch posts
                // instead.
                viewModel.classEntityLiveData.value = classEntity
                viewModel.headerViewModel.setClassEntity(classEntity)
                viewModel.userViewModel.setEntity(classEntity)
                viewModel.staffViewModel.setStaffEntity(classEntity.instructor)
                viewModel.locationViewModel.setEntity(classEntity.location)
                viewModel.descriptionViewModel.setClassEntity(classEntity)
                // Called last, after every section view model has received the entity.
                onLoaded?.invoke(classEntity)
            }
            is Result.Error -> {
                Logger.e(result.error, "Error loading class details.")
                viewModel.getShouldShowEmptyScreen().postValue(true)
            }
        }
        // Runs after either branch, so loading is hidden whether the load succeeded or failed.
        viewModel.hideLoading()
    }
}
