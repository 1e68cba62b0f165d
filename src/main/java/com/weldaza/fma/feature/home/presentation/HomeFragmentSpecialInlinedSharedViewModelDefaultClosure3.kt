package com.weldaza.fma.feature.home.presentation

import androidx.fragment.app.Fragment

class HomeFragmentSpecialInlinedSharedViewModelDefaultClosure3(private val fragment: Fragment) :
    Function0<gm.a_2> {
  override fun invoke(): gm.a_2 = gm.a_2.c.b(fragment.requireActivity(), fragment.requireActivity())
}
