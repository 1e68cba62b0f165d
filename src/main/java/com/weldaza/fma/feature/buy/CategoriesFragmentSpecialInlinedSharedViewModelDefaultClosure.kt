package com.weldaza.fma.feature.buy

import androidx.fragment.app.Fragment
import gm.a_2

class CategoriesFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) :
    () -> a_2 {
    override fun invoke(): a_2 =
        a_2.c.b(fragment.requireActivity(), fragment.requireActivity())
}
