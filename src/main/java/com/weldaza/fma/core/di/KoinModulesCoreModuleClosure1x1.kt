/*
 * Koin definition that builds a new DispatcherProvider with no arguments and ignores both the
 * scope and the parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.functional.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x1 :
    Function2<Scope, ParametersHolder, DispatcherProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): DispatcherProvider = DispatcherProvider()
}
