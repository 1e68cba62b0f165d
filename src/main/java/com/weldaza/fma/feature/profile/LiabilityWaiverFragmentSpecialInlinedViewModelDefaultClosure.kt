/*
 * Builds a Koin ViewModelOwner from the given component whenever it is invoked.
 */
package com.weldaza.fma.feature.profile

import org.koin.androidx.viewmodel.ViewModelOwner

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class LiabilityWaiverFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: ComponentCallbacks) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // The store cast throws ClassCastException if the component is not a ViewModelStoreOwner,
        // while the registry cast uses as? and gives null.
        return ViewModelOwner.from(
            fragment as ViewModelStoreOwner,
            fragment as? SavedStateRegistryOwner
        )
    }
}
