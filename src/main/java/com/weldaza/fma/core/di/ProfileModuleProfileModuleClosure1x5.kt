/*
 * Supplies the UserPassesRemoteDataSource interface by asking the scope for a UserPassesFetcher
 * and wrapping it in UserV3ServiceImpl, so callers asking for the interface get that
 * implementation.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.UserPassesRemoteDataSource
import com.weldaza.fma.core.data.remote.service.UserV3ServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import passes.UserPassesFetcher

internal object ProfileModuleProfileModuleClosure1x5 : (Scope, ParametersHolder) -> UserPassesRemoteDataSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserPassesRemoteDataSource {
        val userPassesFetcher = scope.get<UserPassesFetcher>()
        return UserV3ServiceImpl(userPassesFetcher)
    }
}
