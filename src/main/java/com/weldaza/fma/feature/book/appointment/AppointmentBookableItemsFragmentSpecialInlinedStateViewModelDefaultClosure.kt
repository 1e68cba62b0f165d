package com.weldaza.fma.feature.book.appointment

import org.koin.core.qualifier.Qualifier

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.AppointmentBookableTimesViewModel
import org.koin.androidx.viewmodel.ext.android.SavedStateRegistryOwnerExtKt

class AppointmentBookableItemsFragmentSpecialInlinedStateViewModelDefaultClosure(
    private val savedStateOwner: SavedStateRegistryOwner,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle?>?,
    private val parameters: Function0<*>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return SavedStateRegistryOwnerExtKt.a(
            savedStateOwner,
            qualifier,
            state,
            AppointmentBookableTimesViewModel::class,
            parameters
        )
    }
}
