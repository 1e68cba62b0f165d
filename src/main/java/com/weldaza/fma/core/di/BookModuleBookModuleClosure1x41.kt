/*
 * Creates a BookClassesViewModel for Koin whose only dependency, getClassesInteractor, is resolved
 * from the requesting scope by its declared parameter type, with request parameters ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.classes.BookClassesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x41 : Function2<Scope, ParametersHolder, BookClassesViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BookClassesViewModel {
        return BookClassesViewModel(getClassesInteractor = scope.get())
    }
}
