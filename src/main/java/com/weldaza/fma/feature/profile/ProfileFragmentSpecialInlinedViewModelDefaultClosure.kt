package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class ProfileFragmentSpecialInlinedViewModelDefaultClosure(
    private val callbacks: ComponentCallbacks,
) : Lambda<gm.a>(0), Function0<gm.a> {
    override fun invoke(): gm.a =
        gm.a.c.b(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner,
        )
}
