/*
 * Returns a ViewModelOwner tied to the host activity, which serves both as view model store and
 * saved-state owner.
 */
package com.weldaza.fma.feature.buy

import org.koin.androidx.viewmodel.ViewModelOwner

import androidx.fragment.app.Fragment

class CategoriesFragmentSpecialInlinedSharedViewModelDefaultClosure3(private val fragment: Fragment) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
