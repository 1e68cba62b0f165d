/*
 * Produces the ClientAssignableIdDao by first resolving BmaDatabase by class with no qualifier,
 * then calling its accessor; the parameters holder plays no part in the result.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.ClientAssignableIdDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x14 : Function2<Scope, ParametersHolder, ClientAssignableIdDao> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ClientAssignableIdDao {
        return scope.get<BmaDatabase>(BmaDatabase::class, null, null)
            .clientAssignableIdDao()
    }
}
