package com.weldaza.fma.feature.book.appointment

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class AppointmentBookableItemsFragmentSpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks
) : Function0<gm.a_2> {
    override fun invoke(): gm.a_2 {
        return gm.a_2.c.b(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner
        )
    }
}
