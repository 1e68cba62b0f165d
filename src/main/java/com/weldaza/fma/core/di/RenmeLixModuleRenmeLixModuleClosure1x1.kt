/*
 * Supplies WapPromoGroupDao by taking the BmaDatabase from the same Koin scope and asking it for
 * this DAO.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.WapPromoGroupDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x1 : (Scope, ParametersHolder) -> WapPromoGroupDao {
    /**
     * The holder is ignored because the DAO takes no call-site arguments.
     */
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): WapPromoGroupDao =
        scope.get<BmaDatabase>().wapPromoGroupDao()
}
