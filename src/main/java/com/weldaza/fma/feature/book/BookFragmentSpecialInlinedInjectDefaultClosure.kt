package com.weldaza.fma.feature.book

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import kotlin.jvm.functions.Function0
import qm.a_2

/**
 * Lazily injects IsV2LocationSelectionEnabledInteractor
 */
class BookFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        return em.a_2.a(callbacks).g(IsV2LocationSelectionEnabledInteractor::class, qualifier, parameters)
    }
}
