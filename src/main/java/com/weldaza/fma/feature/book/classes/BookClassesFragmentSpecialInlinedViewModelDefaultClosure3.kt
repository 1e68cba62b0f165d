/*
 * Builds a fresh ViewModelOwner from the wrapped component each time it is invoked.
 */
package com.weldaza.fma.feature.book.classes

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class BookClassesFragmentSpecialInlinedViewModelDefaultClosure3(private val callbacks: ComponentCallbacks) :
    () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        // The store cast throws if it fails, while as? passes null when the component has no
        // saved-state registry.
        return ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
    }
}
