/*
 * Builds, on demand, the Koin ViewModelOwner for the given component.
 */
package com.weldaza.fma.feature.login

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class LoginFragmentSpecialInlinedViewModelDefaultClosure(private val thisRef: ComponentCallbacks): (() -> ViewModelOwner) {
    override operator fun invoke(): ViewModelOwner {
        // The hard cast throws unless the component owns a ViewModelStore. A missing saved-state
        // registry just becomes null.
        return ViewModelOwner.from((thisRef as ViewModelStoreOwner), (thisRef as? SavedStateRegistryOwner))
    }
}
