/*
 * Makes the wrapped component the owner of its own view models.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the component itself as the owner of its view models.
 */
class ProfileWalletFragmentSpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks,
) : () -> ViewModelOwner {
    /**
     * The first cast throws if the component is not a ViewModelStoreOwner, while the second gives
     * null when it has no saved-state registry.
     */
    override operator fun invoke(): ViewModelOwner =
        ViewModelOwner.from(
            (callbacks as ViewModelStoreOwner),
            (callbacks as? SavedStateRegistryOwner),
        )
}
