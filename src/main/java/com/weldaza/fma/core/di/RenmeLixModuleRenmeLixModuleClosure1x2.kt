/*
 * Exposes the user business link DAO as its own singleton, so dependents can ask for the DAO type
 * without fetching BmaDatabase themselves. BmaDatabase must be resolvable from the scope, or
 * creation fails.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.UserBusinessLinkDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x2 : (Scope, ParametersHolder) -> UserBusinessLinkDao {
    /**
     * Provides the [UserBusinessLinkDao] from [BmaDatabase].
     */
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserBusinessLinkDao =
        scope.get<BmaDatabase>().userBusinessLinkDao()
}
