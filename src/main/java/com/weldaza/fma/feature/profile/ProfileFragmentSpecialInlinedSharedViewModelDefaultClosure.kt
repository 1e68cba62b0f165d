/*
 * Gives Koin a ViewModelOwner backed by the fragment's host activity, used as both store and
 * saved-state owner; requireActivity throws if invoked while the fragment is detached.
 */
package com.weldaza.fma.feature.profile

import org.koin.androidx.viewmodel.ViewModelOwner

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

public class ProfileFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment,
) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
