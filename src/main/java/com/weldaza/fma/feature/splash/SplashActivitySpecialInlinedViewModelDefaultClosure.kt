/*
 * Builds a ViewModelOwner from the callbacks. The ViewModelStoreOwner cast is strict and throws if
 * it fails, while the SavedStateRegistryOwner cast falls back to null.
 */
package com.weldaza.fma.feature.splash

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class SplashActivitySpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks,
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        callbacks as ViewModelStoreOwner,
        callbacks as? SavedStateRegistryOwner
    )
}
