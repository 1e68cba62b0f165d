/*
 * Resolves the UserViewModel from Koin as a shared view model, passing the qualifier, the owner
 * supplier and the optional parameters through unchanged.
 */
package com.weldaza.fma.feature.book

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.Qualifier

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.weldaza.fma.feature.renmelix.presentation.UserViewModel

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder


class AppointmentDetailFragmentSpecialInlinedSharedViewModelDefaultClosure2(private val thisSharedViewModel: Fragment,
                                    private val qualifier: Qualifier?,
                                    private val owner: () -> ViewModelOwner,
                                    private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner supplier sets the scope: if it yields the host activity, as
        // AppointmentDetailFragmentSpecialInlinedSharedViewModelDefaultClosure does, fragments of
        // that activity get the same instance, returned here typed only as ViewModel.
        return thisSharedViewModel.getSharedViewModel<UserViewModel>(qualifier, owner, parameters)
    }
}
