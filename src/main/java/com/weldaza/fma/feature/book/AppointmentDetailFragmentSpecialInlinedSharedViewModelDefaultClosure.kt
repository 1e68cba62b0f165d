/*
 * Supplies the default owner for a shared view model, using the fragment's host activity as both
 * store owner and state-registry owner; requireActivity throws if the fragment is not attached.
 */
package com.weldaza.fma.feature.book

import org.koin.androidx.viewmodel.ViewModelOwner

import androidx.fragment.app.Fragment


class AppointmentDetailFragmentSpecialInlinedSharedViewModelDefaultClosure(private val thisSharedViewModel: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(thisSharedViewModel.requireActivity(), thisSharedViewModel.requireActivity())
}
