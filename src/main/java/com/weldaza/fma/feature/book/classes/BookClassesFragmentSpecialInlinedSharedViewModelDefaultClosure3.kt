/*
 * Gives the activity as both store and saved-state owner. requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.weldaza.fma.feature.book.classes

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class BookClassesFragmentSpecialInlinedSharedViewModelDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        val activity = fragment.requireActivity()
        return ViewModelOwner.from(activity, fragment.requireActivity())
    }
}
