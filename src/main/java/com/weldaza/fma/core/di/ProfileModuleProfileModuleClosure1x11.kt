/*
 * Supplies a GenderOptionDao to Koin by resolving the shared BmaDatabase from the scope and asking
 * it for its gender option accessor; the parameters holder goes unused.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.GenderOptionDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x11 : Function2<Scope, ParametersHolder, GenderOptionDao> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GenderOptionDao {
        return scope.get<BmaDatabase>(BmaDatabase::class, null, null)
            .genderOptionDao()
    }
}
