/*
 * Exposes UserDao by resolving BmaDatabase from the scope and calling its userDao() accessor, so
 * the DAO comes from whatever database instance the scope provides.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.UserDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x6 : (Scope, ParametersHolder) -> UserDao {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserDao {
        return scope.get<BmaDatabase>().userDao()
    }
}
