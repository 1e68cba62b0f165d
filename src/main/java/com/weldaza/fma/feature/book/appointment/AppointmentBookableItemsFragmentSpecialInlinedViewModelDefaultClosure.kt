/*
 * Wraps the callbacks object as a Koin ViewModelOwner, serving as the default owner for view model
 * lookups.
 */
package com.weldaza.fma.feature.book.appointment

import org.koin.androidx.viewmodel.ViewModelOwner

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class AppointmentBookableItemsFragmentSpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The hard cast throws ClassCastException for a non-ViewModelStoreOwner; the safe cast
        // passes null when no saved-state registry exists.
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
