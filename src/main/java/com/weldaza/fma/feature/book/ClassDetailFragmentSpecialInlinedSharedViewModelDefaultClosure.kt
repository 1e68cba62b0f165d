/*
 * Supplies on demand a ViewModel owner scoped to the fragment's host activity; invoking it before
 * the fragment is attached makes requireActivity throw.
 */
package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ClassDetailFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
