/*
 * Binds the ClientSetupRemoteDataSource type to a ClientSetupRepository built from one dependency
 * resolved in Koin.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.ClientSetupRemoteDataSource
import com.weldaza.fma.core.data.remote.ClientSetupRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because the declared return type is the supertype, consumers can request
 * ClientSetupRemoteDataSource rather than the concrete repository.
 */
internal object ProfileModuleProfileModuleClosure1x71 : (Scope, ParametersHolder) -> ClientSetupRemoteDataSource {
    override fun invoke(scope: Scope, it: ParametersHolder): ClientSetupRemoteDataSource {
        return ClientSetupRepository(
            scope.get(),
        )
    }
}
