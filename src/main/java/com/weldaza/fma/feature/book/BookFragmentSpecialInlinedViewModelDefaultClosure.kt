package com.weldaza.fma.feature.book

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import gm.a_2
import kotlin.jvm.functions.Function0

// Fragment's view model owner
class BookFragmentSpecialInlinedViewModelDefaultClosure(private val callbacks: ComponentCallbacks) : Function0<a_2> {
    override fun invoke(): a_2 {
        return a_2.c.b(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
    }
}
