/*
 * Supplies IsBookTabClassesEnabled with its single constructor dependency taken from the Koin
 * scope by inferred type; the ParametersHolder argument is not read.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.classes.domain.interactor.IsBookTabClassesEnabled
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x36: Function2<Scope, ParametersHolder, IsBookTabClassesEnabled> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsBookTabClassesEnabled {
        return IsBookTabClassesEnabled(
            scope.get()
        )
    }
}
