/*
 * On each call, builds a Koin ViewModelOwner from the given callbacks object, using it as both the
 * store owner and the saved-state owner.
 */
package com.weldaza.fma.feature.messengerai

import org.koin.androidx.viewmodel.ViewModelOwner

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class MessengerAiActivitySpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks,
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // The callbacks must be a ViewModelStoreOwner or the cast throws. If it is not a
        // SavedStateRegistryOwner, null is passed instead.
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner,
        )
    }
}
