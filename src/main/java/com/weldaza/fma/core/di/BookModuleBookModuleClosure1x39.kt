/*
 * Creates a BookViewModel for Koin, resolving each of its five constructor dependencies from the
 * requesting scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.BookViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x39 : Function2<Scope, ParametersHolder, BookViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BookViewModel {
        // Each scope.get() infers its type from the named constructor parameter, so changing a
        // parameter's type changes which Koin definition is looked up; params is never read.
        return BookViewModel(
            getSubscriberTabs = scope.get(),
            getLocationMode = scope.get(),
            getSelectedLocation = scope.get(),
            getGymSettings = scope.get(),
            getAllStaff = scope.get()
        )
    }
}
