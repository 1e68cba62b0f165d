/*
 * Creates the Koin ViewModelOwner for a component.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class EditProfileFragmentSpecialInlinedViewModelDefaultClosure(
    private val owner: ComponentCallbacks,
) : Function0<ViewModelOwner> {
    /**
     * The hard cast throws ClassCastException unless owner is a ViewModelStoreOwner; the safe cast
     * passes null when it lacks SavedStateRegistryOwner.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        owner as ViewModelStoreOwner,
        owner as? SavedStateRegistryOwner,
    )
}
