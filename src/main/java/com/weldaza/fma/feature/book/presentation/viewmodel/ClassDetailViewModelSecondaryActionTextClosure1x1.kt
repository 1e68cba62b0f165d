/*
 * Stores the latest ClassEntity, then refreshes the secondary action through
 * updateSecondaryAction, which also reads the shared pickASpot flag.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.ClassEntity

internal class ClassDetailViewModelSecondaryActionTextClosure1x1(
    private val data: AtomicReference<ClassEntity?>,
    private val target: MediatorLiveData<Int?>,
    private val viewModel: ClassDetailViewModel,
    private val pickASpot: AtomicReference<Boolean?>
) : Function1<ClassEntity?, Unit> {
    override fun invoke(entity: ClassEntity?) {
        // This is set first because updateSecondaryAction reads the entity from data, not from the
        // argument.
        data.set(entity)
        ClassDetailViewModel.updateSecondaryAction(
            target,
            data,
            viewModel,
            pickASpot
        )
    }
}
