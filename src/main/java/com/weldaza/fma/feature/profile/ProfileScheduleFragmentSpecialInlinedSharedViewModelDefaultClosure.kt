/*
 * Builds a Koin ViewModelOwner from the host activity as both store and saved-state owner, so view
 * models are activity-scoped.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ProfileScheduleFragmentSpecialInlinedSharedViewModelDefaultClosure(private val fragment: Fragment) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        fragment.requireActivity(),
        fragment.requireActivity()
    )
}
