/*
 * Builds a ViewModelOwner from the fragment's host activity, so view models resolved through it
 * are shared with that activity.
 */
package com.weldaza.fma.feature.home.presentation

import org.koin.androidx.viewmodel.ViewModelOwner

import androidx.fragment.app.Fragment

class HomeFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) :
    Function0<ViewModelOwner> {
  override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
