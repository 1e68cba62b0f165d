/*
 * Binds GymService to HomeModuleRepositoryImpl, filling its two constructor arguments by type from
 * the scope; each type must be registered in a loaded module or resolution fails.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.HomeModuleRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GymService

internal object HomeModuleHomeModuleClosure1x2 : (Scope, ParametersHolder) -> GymService {
    override fun invoke(p1: Scope, p2: ParametersHolder): GymService {
        return HomeModuleRepositoryImpl(
            p1.get(),
            p1.get()
        )
    }
}
