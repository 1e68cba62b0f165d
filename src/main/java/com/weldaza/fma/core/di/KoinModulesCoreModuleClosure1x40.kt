package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.CountryDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the data access object for countries, taken from the [BmaDatabase].
 */
internal object KoinModulesCoreModuleClosure1x40 : (Scope, ParametersHolder) -> CountryDao {

    /**
     * The DAO is taken from whichever BmaDatabase instance the scope resolves, not constructed
     * here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CountryDao =
        scope.get<BmaDatabase>().countryDao()
}
