package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment

import gm.a_2

class AppointmentDetailFragmentSpecialInlinedSharedViewModelDefaultClosure(private val thisSharedViewModel: Fragment) : () -> a_2 {
    override fun invoke(): a_2 = a_2.c.b(thisSharedViewModel.requireActivity(), thisSharedViewModel.requireActivity())
}
