/*
 * Binds the ConnectProfileCache type to a new ConnectUserProfileStore, which takes nothing from
 * the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.ConnectUserProfileStore
import repository.ConnectProfileCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x42 : Function2<Scope, ParametersHolder, ConnectProfileCache> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConnectProfileCache {
        // The declared return type is the supertype, so any definition asking for
        // ConnectProfileCache receives this store.
        return ConnectUserProfileStore()
    }
}
