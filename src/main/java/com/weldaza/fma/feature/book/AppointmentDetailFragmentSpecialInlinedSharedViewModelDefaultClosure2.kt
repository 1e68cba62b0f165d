package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.weldaza.fma.feature.renmelix.presentation.UserViewModel

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder

import qm.a_2

class AppointmentDetailFragmentSpecialInlinedSharedViewModelDefaultClosure2(private val thisSharedViewModel: Fragment,
                                    private val qualifier: a_2?,
                                    private val owner: () -> gm.a_2,
                                    private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return thisSharedViewModel.getSharedViewModel(qualifier, UserViewModel::class, owner, parameters)
    }
}
