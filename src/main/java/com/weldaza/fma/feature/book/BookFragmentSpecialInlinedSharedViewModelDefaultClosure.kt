package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import gm.a_2
import kotlin.jvm.functions.Function0

// Host activity as the shared view model owner
class BookFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) : Function0<a_2> {
    override fun invoke(): a_2 {
        return a_2.c.b(fragment.requireActivity(), fragment.requireActivity())
    }
}
