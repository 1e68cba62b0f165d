/*
 * Creates or fetches VideoCategoriesViewModel in the store of the supplied owner. A Koin factory
 * is resolved against the root scope of the component's container, and the qualifier and optional
 * parameters are handed to it unchanged.
 */
package com.weldaza.fma.feature.video

import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.ViewModelProvider
import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class VideoCategoriesFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * A repeated call against the same store returns the existing VideoCategoriesViewModel, since
     * the provider keys the instance by its class.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        ViewModelProvider(
            owner().storeOwner,
            getViewModelFactory(owner, VideoCategoriesViewModel::class, qualifier, parameters, null, callbacks.getKoin().scopeRegistry.rootScope),
        )[VideoCategoriesViewModel::class.java]
}
