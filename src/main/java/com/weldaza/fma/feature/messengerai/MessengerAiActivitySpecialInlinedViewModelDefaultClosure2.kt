/*
 * On each call, resolves a MessengerAiViewModel by combining Koin with the AndroidX
 * ViewModelProvider. The owner and parameter suppliers are wrapped as typed lambdas, and the store
 * is taken from the owner. The factory is built against the Koin root scope reached through the
 * callbacks.
 */
package com.weldaza.fma.feature.messengerai

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder

class MessengerAiActivitySpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> Any?,
    private val parameters: () -> Any?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The casts run each time these lambdas are called, not here. A supplier that returns the
        // wrong type throws at that point.
        val viewModelOwner = { owner() as ViewModelOwner }
        val parametersHolder = { parameters() as ParametersHolder }
        // ViewModelProvider returns the instance already held in the store, so repeated calls
        // share one view model.
        return ViewModelProvider(
            viewModelOwner().storeOwner,
            getViewModelFactory(viewModelOwner, MessengerAiViewModel::class, qualifier, parametersHolder, null, callbacks.getKoin().scopeRegistry.rootScope),
        )[MessengerAiViewModel::class.java]
    }
}
