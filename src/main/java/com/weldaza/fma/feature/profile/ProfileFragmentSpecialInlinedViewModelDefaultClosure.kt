/*
 * Builds a Koin ViewModelOwner from the given component, whose view model store is required while
 * its saved-state registry is optional.
 */
package com.weldaza.fma.feature.profile

import org.koin.androidx.viewmodel.ViewModelOwner

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda

public class ProfileFragmentSpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks,
) : Lambda<ViewModelOwner>(0), Function0<ViewModelOwner> {
    /**
     * The hard cast throws ClassCastException unless callbacks is a ViewModelStoreOwner; the soft
     * cast yields null instead.
     */
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner,
        )
}
