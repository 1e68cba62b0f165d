/*
 * Builds a ViewModelOwner from the callbacks object itself. The cast fails unless it is a
 * ViewModelStoreOwner, while a missing saved-state registry just becomes null.
 */
package com.weldaza.fma.feature.home.presentation

import org.koin.androidx.viewmodel.ViewModelOwner

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class HomeFragmentSpecialInlinedViewModelDefaultClosure(private val callbacks: ComponentCallbacks) :
    Function0<ViewModelOwner> {
  override fun invoke(): ViewModelOwner =
      ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
