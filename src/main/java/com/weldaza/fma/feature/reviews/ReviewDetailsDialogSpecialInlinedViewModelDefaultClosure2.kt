/*
 * Builds the ReviewDetailsViewModel on demand. It takes the store owner from the owner function
 * and pairs it with a Koin factory made from the qualifier, the optional parameters and the root
 * scope of the callbacks' Koin instance.
 */
package com.weldaza.fma.feature.reviews

import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.ViewModelProvider
import android.content.ComponentCallbacks
import com.weldaza.fma.feature.reviews.presentation.ReviewDetailsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ReviewDetailsDialogSpecialInlinedViewModelDefaultClosure2(private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?) : () -> ReviewDetailsViewModel {
  /**
   * The opt-in is needed because getViewModelFactory is a KoinInternalApi. ViewModelProvider
   * returns the instance already held in that store and uses the factory only when none exists.
   */
  @OptIn(KoinInternalApi::class)
  override fun invoke(): ReviewDetailsViewModel =
        ViewModelProvider(
            owner().storeOwner,
            getViewModelFactory(owner, ReviewDetailsViewModel::class, qualifier, parameters, null, callbacks.getKoin().scopeRegistry.rootScope),
        )[ReviewDetailsViewModel::class.java]
}
