/*
 * Supplies a ViewModelOwner backed by the fragment's host activity, used as both store owner and
 * saved state owner.
 */
package com.weldaza.fma.feature.navigation

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class MoreFragmentSpecialInlinedSharedViewModelDefaultClosure3(
    private val fragment: Fragment,
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // requireActivity throws IllegalStateException when called before attachment.
        val requireActivity = fragment.requireActivity()
        return ViewModelOwner.from(requireActivity, fragment.requireActivity())
    }
}
