/*
 * Creates a BookFilterViewModel for Koin from three dependencies resolved in the requesting scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.classes.BookFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x42 : Function2<Scope, ParametersHolder, BookFilterViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BookFilterViewModel {
        // The trailing comma after dispatcherProvider is valid Kotlin and adds no argument; the
        // params holder Koin passes in goes unused.
        return BookFilterViewModel(
            getGymSettings = scope.get(),
            getSiteSettings = scope.get(),
            dispatcherProvider = scope.get(),
        )
    }
}
