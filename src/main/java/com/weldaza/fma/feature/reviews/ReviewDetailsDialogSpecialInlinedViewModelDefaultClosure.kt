/*
 * Supplies the Koin ViewModelOwner for a view model built from the given callbacks object.
 */
package com.weldaza.fma.feature.reviews

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ReviewDetailsDialogSpecialInlinedViewModelDefaultClosure(private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {
  override fun invoke(): ViewModelOwner {
    // The first cast throws ClassCastException if callbacks is not a ViewModelStoreOwner; the safe
    // cast passes null when it is not a SavedStateRegistryOwner.
    return ViewModelOwner.from(callbacks as ViewModelStoreOwner, (callbacks as? SavedStateRegistryOwner))
  }
}
