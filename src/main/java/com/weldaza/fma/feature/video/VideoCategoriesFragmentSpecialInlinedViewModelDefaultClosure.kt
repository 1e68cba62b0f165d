/*
 * Wraps the component itself as the ViewModelOwner. The store-owner cast throws ClassCastException
 * if the component is not a ViewModelStoreOwner, while a component that is not a
 * SavedStateRegistryOwner simply gives null there.
 */
package com.weldaza.fma.feature.video

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class VideoCategoriesFragmentSpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks,
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner
            .from(
                callbacks as ViewModelStoreOwner,
                callbacks as? SavedStateRegistryOwner,
            )
}
