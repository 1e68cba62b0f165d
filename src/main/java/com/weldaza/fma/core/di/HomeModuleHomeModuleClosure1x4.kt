/*
 * Takes PromoDao from the BmaDatabase the scope provides rather than constructing one, so the DAO
 * stays tied to that database instance.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.PromoDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeModuleHomeModuleClosure1x4 : (Scope, ParametersHolder) -> PromoDao {
    override fun invoke(p1: Scope, p2: ParametersHolder): PromoDao {
        return p1.get<BmaDatabase>().promoDao()
    }
}
