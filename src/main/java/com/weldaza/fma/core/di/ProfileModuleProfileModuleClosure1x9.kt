/*
 * Exposes the UserSiteDao to Koin by taking it from the BmaDatabase already registered in scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.UserSiteDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x9 : (Scope, ParametersHolder) -> UserSiteDao {
    override fun invoke(scope: Scope, params: ParametersHolder): UserSiteDao {
        // The explicit type lets get() resolve the database, and resolution fails if none is
        // defined.
        val database: BmaDatabase = scope.get()
        return database.userSiteDao()
    }
}
