package com.weldaza.fma.feature.book

import android.content.ComponentCallbacks
import com.weldaza.fma.feature.book.classes.domain.interactor.IsBookTabClassesEnabled
import kotlin.jvm.functions.Function0
import qm.a_2

/**
 * Lazily injects IsBookTabClassesEnabled
 */
class BookFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?
) : Function0<Any?> {
    override fun invoke(): Any? {
        return em.a_2.a(callbacks).g(IsBookTabClassesEnabled::class, qualifier, parameters)
    }
}
