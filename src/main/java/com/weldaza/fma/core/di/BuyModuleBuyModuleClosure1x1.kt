/*
 * Supplies a ServiceCategoryDao by fetching the BmaDatabase from the Koin scope and asking it for
 * the DAO; call-site parameters are ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.ServiceCategoryDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyModuleBuyModuleClosure1x1 : (Scope, ParametersHolder) -> ServiceCategoryDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceCategoryDao =
        scope.get<BmaDatabase>().serviceCategoryDao()
}
