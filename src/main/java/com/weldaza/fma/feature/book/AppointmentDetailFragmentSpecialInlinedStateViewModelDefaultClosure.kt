/*
 * Resolves the AppointmentDetailViewModel through Koin's state view model lookup, passing the
 * qualifier, a bundle supplier for saved state and optional construction parameters straight
 * through.
 */
package com.weldaza.fma.feature.book

import org.koin.core.qualifier.Qualifier

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.fragment.app.Fragment

import com.weldaza.fma.feature.book.presentation.viewmodel.AppointmentDetailViewModel

import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.core.parameter.ParametersHolder


class AppointmentDetailFragmentSpecialInlinedStateViewModelDefaultClosure(private val thisStateViewModel: Fragment,
                                                 private val qualifier: Qualifier?,
                                                 private val state: () -> Bundle,
                                                 private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The class is given explicitly as AppointmentDetailViewModel::class, so the lookup is
        // fixed to that type while the result is returned only as ViewModel.
        return thisStateViewModel.getStateViewModel(qualifier = qualifier, clazz = AppointmentDetailViewModel::class, state = state, parameters = parameters)
    }
}
