/*
 * Provider that looks up IsBookTabClassesEnabled in the Koin container reached through the
 * component callbacks. The stored qualifier and parameters are forwarded to every lookup.
 */
package com.weldaza.fma.feature.book

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.book.classes.domain.interactor.IsBookTabClassesEnabled
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition

/**
 * Lazily injects IsBookTabClassesEnabled
 */
class BookFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any?> {
    override fun invoke(): Any? {
        // With a null qualifier, Koin resolves the unqualified definition of this type.
        return callbacks.getKoin().get(IsBookTabClassesEnabled::class, qualifier, parameters)
    }
}
