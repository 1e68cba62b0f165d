/*
 * Owner factory that uses the fragment's host activity for both the view model store and the
 * saved-state registry.
 */
package com.weldaza.fma.feature.book

import org.koin.androidx.viewmodel.ViewModelOwner

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

// Host activity as the shared view model owner
class BookFragmentSpecialInlinedSharedViewModelDefaultClosure3(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
