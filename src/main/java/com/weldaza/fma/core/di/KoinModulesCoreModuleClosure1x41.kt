package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.ProvinceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the data access object for provinces, taken from the [BmaDatabase].
 */
internal object KoinModulesCoreModuleClosure1x41 : (Scope, ParametersHolder) -> ProvinceDao {

    /**
     * Like the country DAO, this is obtained from the resolved BmaDatabase rather than built
     * directly.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProvinceDao =
        scope.get<BmaDatabase>().provinceDao()
}
