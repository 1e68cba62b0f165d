package com.weldaza.fma.feature.messengerai

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import gm.a_2

class MessengerAiActivitySpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks,
) : () -> a_2 {
    override fun invoke(): a_2 {
        return a_2.c.b(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner,
        )
    }
}
