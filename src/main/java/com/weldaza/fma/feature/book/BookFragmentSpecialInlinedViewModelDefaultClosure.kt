/*
 * Builds a view model owner from the callbacks object itself, which is cast to ViewModelStoreOwner
 * and throws if it is not one.
 */
package com.weldaza.fma.feature.book

import org.koin.androidx.viewmodel.ViewModelOwner

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0

// Fragment's view model owner
class BookFragmentSpecialInlinedViewModelDefaultClosure(private val callbacks: ComponentCallbacks) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The saved-state registry uses a safe cast, so it becomes null when the object does not
        // provide one.
        return ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
    }
}
