/*
 * Creates the shared HomeModuleCache; it needs no dependencies and ignores both the scope and any
 * passed parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.HomeModuleCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeModuleHomeModuleClosure1x1 : (Scope, ParametersHolder) -> HomeModuleCache {
    override fun invoke(p1: Scope, p2: ParametersHolder): HomeModuleCache {
        return HomeModuleCache()
    }
}
