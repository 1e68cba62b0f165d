/*
 * Koin factory for GetClassSettings, passing two dependencies resolved from the scope by the types
 * its constructor expects.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetClassSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x6 : Function2<Scope, ParametersHolder, GetClassSettings> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): GetClassSettings {
        return GetClassSettings(scope.get(), scope.get())
    }
}
