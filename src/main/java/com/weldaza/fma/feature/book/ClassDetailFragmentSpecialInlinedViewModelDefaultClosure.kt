/*
 * Builds a ViewModel owner from one component, using it as the store owner and, if it implements
 * it, the saved-state owner.
 */
package com.weldaza.fma.feature.book

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ClassDetailFragmentSpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner {
        // The first cast throws if the component is no ViewModelStoreOwner; the safe cast yields
        // null instead.
        return ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
    }
}
