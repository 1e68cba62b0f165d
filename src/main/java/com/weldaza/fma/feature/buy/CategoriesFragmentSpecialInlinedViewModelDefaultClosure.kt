/*
 * Builds a ViewModelOwner from the component itself, so the view models it stores are scoped to
 * that component.
 */
package com.weldaza.fma.feature.buy

import org.koin.androidx.viewmodel.ViewModelOwner

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class CategoriesFragmentSpecialInlinedViewModelDefaultClosure(private val callbacks: ComponentCallbacks) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(callbacks as ViewModelStoreOwner, if (callbacks is SavedStateRegistryOwner) callbacks else null)
}
