/*
 * Provider that looks up IsV2LocationSelectionEnabledInteractor in the Koin container reached
 * through the given component callbacks. Each call performs a fresh container lookup with the
 * stored qualifier and parameters.
 */
package com.weldaza.fma.feature.book

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition

/**
 * Lazily injects IsV2LocationSelectionEnabledInteractor
 */
class BookFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The qualifier and parameters pass through unchanged. A null qualifier resolves the
        // default definition.
        return callbacks.getKoin().get(IsV2LocationSelectionEnabledInteractor::class, qualifier, parameters)
    }
}
