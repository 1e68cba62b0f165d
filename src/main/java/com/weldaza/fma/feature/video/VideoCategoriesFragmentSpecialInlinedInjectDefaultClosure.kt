/*
 * Resolves IsV2LocationSelectionEnabledInteractor from the Koin container reachable through the
 * given component, passing along the stored qualifier and optional parameters. Each invoke does a
 * fresh lookup, so any caching is left to the caller.
 */
package com.weldaza.fma.feature.video

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VideoCategoriesFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> IsV2LocationSelectionEnabledInteractor {
    override fun invoke(): IsV2LocationSelectionEnabledInteractor =
        callbacks.getKoin().get(IsV2LocationSelectionEnabledInteractor::class, qualifier, parameters)
}
