package com.weldaza.fma.feature.book.appointment

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.SelectedStaffFilterViewModel

class AppointmentBookableItemsFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>?,
    private val parameters: Function0<*>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return org.koin.androidx.viewmodel.ext.android.a_2.a(
            callbacks,
            qualifier,
            SelectedStaffFilterViewModel::class,
            owner,
            parameters
        )
    }
}
