package com.weldaza.fma.feature.buy

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import gm.a_2

class CategoriesFragmentSpecialInlinedViewModelDefaultClosure(private val callbacks: ComponentCallbacks) :
    () -> a_2 {
    override fun invoke(): a_2 =
        a_2.c.b(callbacks as ViewModelStoreOwner, if (callbacks is SavedStateRegistryOwner) callbacks else null)
}
