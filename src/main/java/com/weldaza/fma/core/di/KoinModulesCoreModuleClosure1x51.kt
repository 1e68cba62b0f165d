/*
 * Koin definition lambda obtaining the site settings DAO from the database definition.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.SiteSettingsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the [SiteSettingsDao] from the [BmaDatabase].
 */
internal object KoinModulesCoreModuleClosure1x51 : (Scope, ParametersHolder) -> SiteSettingsDao {

    /**
     * The database is resolved from the scope, and its definition decides whether instances are
     * shared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SiteSettingsDao =
        scope.get<BmaDatabase>().siteSettingsDao()
}
