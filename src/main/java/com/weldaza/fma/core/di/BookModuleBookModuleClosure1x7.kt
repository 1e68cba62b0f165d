/*
 * Koin factory for ClassListFetcher. Its single dependency is resolved from the scope by the
 * constructor's parameter type, and the call-site parameters go unused.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.ClassListFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x7: Function2<Scope, ParametersHolder, ClassListFetcher> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ClassListFetcher {
        return ClassListFetcher(scope.get())
    }
}
