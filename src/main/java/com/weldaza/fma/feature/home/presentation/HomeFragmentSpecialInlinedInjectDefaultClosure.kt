package com.weldaza.fma.feature.home.presentation

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor

/**
 * Delegate for injecting [IsV2LocationSelectionEnabledInteractor].
 */
class HomeFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: qm.a_2?,
    private val parameters: Function0<*>?,
) : Function0<Any> {
  override fun invoke(): Any {
    return em.a_2.a(callbacks).g(
        IsV2LocationSelectionEnabledInteractor::class,
        qualifier,
        parameters,
    )
  }
}
