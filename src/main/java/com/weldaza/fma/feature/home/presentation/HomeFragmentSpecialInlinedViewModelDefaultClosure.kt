package com.weldaza.fma.feature.home.presentation

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class HomeFragmentSpecialInlinedViewModelDefaultClosure(private val callbacks: ComponentCallbacks) :
    Function0<gm.a_2> {
  override fun invoke(): gm.a_2 =
      gm.a_2.c.b(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
