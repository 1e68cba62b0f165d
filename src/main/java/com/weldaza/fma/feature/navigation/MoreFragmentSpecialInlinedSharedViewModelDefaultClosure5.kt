/*
 * Builds a ViewModelOwner from the fragment's host activity on each call.
 */
package com.weldaza.fma.feature.navigation

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class MoreFragmentSpecialInlinedSharedViewModelDefaultClosure5(
    private val fragment: Fragment,
) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The activity fills both roles, so state lives as long as the activity.
        return ViewModelOwner.from(
            fragment.requireActivity(),
            fragment.requireActivity(),
        )
    }
}
