/*
 * Looks up IsV2LocationSelectionEnabledInteractor in the Koin container reachable through the
 * given ComponentCallbacks. The optional qualifier and parameters pass through unchanged. Each
 * invoke does a fresh lookup, so whether the result is shared is decided by the Koin definition.
 */
package com.weldaza.fma.views

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor

class InitLocationActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IsV2LocationSelectionEnabledInteractor {
    override operator fun invoke(): IsV2LocationSelectionEnabledInteractor {
        return callbacks.getKoin().get(
            IsV2LocationSelectionEnabledInteractor::class,
            qualifier,
            parameters
        )
    }
}
