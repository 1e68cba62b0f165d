/*
 * Supplies PurchaseHistoryDao by resolving BmaDatabase from the calling scope and calling
 * purchaseHistoryDao() on it. The single then keeps the DAO returned by that first call.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.PurchaseHistoryDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x10 : Function2<Scope, ParametersHolder, PurchaseHistoryDao> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseHistoryDao {
        return p1.get<BmaDatabase>().purchaseHistoryDao()
    }
}
