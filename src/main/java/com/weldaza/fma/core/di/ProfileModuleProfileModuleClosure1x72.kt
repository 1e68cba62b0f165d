package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.InMemorySiteFormCache
import com.weldaza.fma.core.data.cache.SiteFormCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides [SiteFormCache] as an in-memory cache built with its default arguments.
 */
internal object ProfileModuleProfileModuleClosure1x72 : (Scope, ParametersHolder) -> SiteFormCache {
    override fun invoke(scope: Scope, it: ParametersHolder): SiteFormCache {
        // Takes nothing from the scope or the parameters, so this cache depends on no other
        // definition.
        return InMemorySiteFormCache()
    }
}
