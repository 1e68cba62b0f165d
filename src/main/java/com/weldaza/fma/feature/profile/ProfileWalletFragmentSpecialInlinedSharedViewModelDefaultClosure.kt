package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the fragment's activity as the owner of shared view models.
 */
class ProfileWalletFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment,
) : () -> ViewModelOwner {
    override operator fun invoke(): ViewModelOwner {
        val activity = fragment.requireActivity()
        // requireActivity throws when the fragment is detached; the activity serves as both store
        // and saved-state owner.
        return ViewModelOwner.from(activity, fragment.requireActivity())
    }
}
