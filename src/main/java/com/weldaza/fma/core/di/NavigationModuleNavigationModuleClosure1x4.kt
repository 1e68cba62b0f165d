/*
 * Supplies FavoriteWapLocationDao by taking it from the BmaDatabase instance rather than
 * constructing one.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.FavoriteWapLocationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x4 : Function2<Scope, ParametersHolder, FavoriteWapLocationDao> {
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): FavoriteWapLocationDao {
        // The database must be resolvable in this scope first.
        val bmaDatabase = _scope.get<BmaDatabase>()
        return bmaDatabase.favoriteWapLocationDao()
    }
}
