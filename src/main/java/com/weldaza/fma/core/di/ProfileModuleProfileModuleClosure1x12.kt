/*
 * Supplies a SubscriberUserProfileDao by resolving BmaDatabase from the Koin scope and returning
 * that database's subscriber user profile accessor, ignoring any parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.SubscriberUserProfileDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x12 : Function2<Scope, ParametersHolder, SubscriberUserProfileDao> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SubscriberUserProfileDao {
        return scope.get<BmaDatabase>(BmaDatabase::class, null, null)
            .subscriberUserProfileDao()
    }
}
