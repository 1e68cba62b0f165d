/*
 * Builds a VideoCategoryViewModel on demand as a function object: each invoke asks a
 * ViewModelProvider over owner()'s store for the view model, using a Koin factory from the root
 * scope reached through callbacks, with the given qualifier and parameters.
 */
package com.weldaza.fma.feature.video

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

class VideoCategoryFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): ViewModel {
        // The cast yields null when the owner is not a SavedStateRegistryOwner, and owner() is
        // called again on each use.
        val viewModelOwner = { ViewModelOwner.from(owner(), owner() as? SavedStateRegistryOwner) }
        return ViewModelProvider(
            owner(),
            getViewModelFactory(viewModelOwner, VideoCategoryViewModel::class, qualifier, parameters, null, callbacks.getKoin().scopeRegistry.rootScope),
        )[VideoCategoryViewModel::class.java]
    }
}
