/*
 * Supplies PassesDao by asking the BmaDatabase registered in Koin for its passes DAO.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.PassesDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x7 : (Scope, ParametersHolder) -> PassesDao {
    override fun invoke(scope: Scope, it: ParametersHolder): PassesDao {
        // BmaDatabase must be registered in Koin, or get() throws before passesDao() is called.
        return scope.get<BmaDatabase>().passesDao()
    }
}
