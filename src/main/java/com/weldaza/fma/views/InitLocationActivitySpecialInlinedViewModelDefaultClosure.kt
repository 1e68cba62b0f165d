package com.weldaza.fma.views

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import gm.a_2

class InitLocationActivitySpecialInlinedViewModelDefaultClosure(
    private val host: ComponentCallbacks
) : () -> a_2 {
    override operator fun invoke(): a_2 {
        return a_2.c.b(
            host as ViewModelStoreOwner,
            host as? SavedStateRegistryOwner
        )
    }
}
