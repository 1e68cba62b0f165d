package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import gm.a_2

class LiabilityWaiverFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: ComponentCallbacks) :
    () -> a_2 {
    override fun invoke(): a_2 {
        return a_2.c.b(
            fragment as ViewModelStoreOwner,
            fragment as? SavedStateRegistryOwner
        )
    }
}
