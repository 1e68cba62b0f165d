/*
 * Wraps the component as a Koin owner. The cast throws ClassCastException unless it is a
 * ViewModelStoreOwner, and saved state is used only if it is also a SavedStateRegistryOwner.
 */
package com.weldaza.fma.feature.book.classes

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class BookClassesFragmentSpecialInlinedViewModelDefaultClosure(
    private val viewModel: ComponentCallbacks
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            viewModel as ViewModelStoreOwner,
            if (viewModel is SavedStateRegistryOwner) viewModel else null
        )
    }
}
