/*
 * Supplies a ViewModelOwner built from the hosting activity as both store and saved-state owner,
 * so view models resolved with it are shared across that activity.
 */
package com.weldaza.fma.feature.video

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class VideoCategoriesFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment,
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner
            .from(
                fragment.requireActivity(),
                fragment.requireActivity(),
            )
}
