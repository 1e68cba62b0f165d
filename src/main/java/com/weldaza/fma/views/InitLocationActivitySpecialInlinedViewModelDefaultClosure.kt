/*
 * Builds the ViewModelOwner for the picker's view model from the host component. The host's
 * ViewModelStore is required, while saved state is attached only when the host also owns a
 * SavedStateRegistry.
 */
package com.weldaza.fma.views

import org.koin.androidx.viewmodel.ViewModelOwner

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class InitLocationActivitySpecialInlinedViewModelDefaultClosure(
    private val host: ComponentCallbacks
) : () -> ViewModelOwner {
    override operator fun invoke(): ViewModelOwner {
        // A host that is not a ViewModelStoreOwner makes this cast throw ClassCastException.
        return ViewModelOwner.from(
            host as ViewModelStoreOwner,
            host as? SavedStateRegistryOwner
        )
    }
}
