package com.weldaza.fma.feature.buy

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import qm.a_2

class CategoriesFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?
) : () -> IsV2LocationSelectionEnabledInteractor {
    override fun invoke(): IsV2LocationSelectionEnabledInteractor =
        em.a_2.a(callbacks).g(
            IsV2LocationSelectionEnabledInteractor::class,
            qualifier,
            parameters
        )
}
