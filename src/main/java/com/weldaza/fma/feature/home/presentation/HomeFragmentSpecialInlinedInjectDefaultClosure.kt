/*
 * Resolves an IsV2LocationSelectionEnabledInteractor from the Koin container reached through the
 * given ComponentCallbacks each time invoke is called.
 */
package com.weldaza.fma.feature.home.presentation

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor

/**
 * Delegate for injecting [IsV2LocationSelectionEnabledInteractor].
 */
class HomeFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
  override fun invoke(): Any {
    // Qualifier and parameters pass through unchanged; a null qualifier selects the unqualified
    // definition, and Koin throws if no definition matches.
    return callbacks.getKoin().get(
        IsV2LocationSelectionEnabledInteractor::class,
        qualifier,
        parameters,
    )
  }
}
