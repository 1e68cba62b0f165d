/*
 * Resolves the SelectedStaffFilterViewModel for a fragment through Koin, forwarding qualifier and
 * parameters, and falls back to a ViewModelOwner built from the fragment itself when no owner
 * factory is given.
 */
package com.weldaza.fma.feature.book.appointment

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.SelectedStaffFilterViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder

class AppointmentBookableItemsFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Throws ClassCastException when callbacks is not a Fragment, before any lookup happens.
        val fragment = callbacks as Fragment
        // With a null owner the fragment's own store is used, so the view model is scoped to this
        // fragment.
        return fragment.getViewModel<SelectedStaffFilterViewModel>(
            qualifier,
            owner ?: AppointmentBookableItemsFragmentSpecialInlinedViewModelDefaultClosure(fragment),
            parameters
        )
    }
}
