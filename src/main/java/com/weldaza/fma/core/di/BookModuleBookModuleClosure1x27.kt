/*
 * Creates the GetSessionLength interactor, taking both constructor dependencies from the Koin
 * scope by their declared types; no call-site parameters are used.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetSessionLength
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x27: Function2<Scope, ParametersHolder, GetSessionLength> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSessionLength {
        return GetSessionLength(
            scope.get(),
            scope.get()
        )
    }
}
