/*
 * Builds the profile module's ReviewRemoteDataSource as a ReviewRepository over the
 * ProfileDataWrapper resolved from the scope.
 */
package com.weldaza.fma.core.di

import api.ProfileDataWrapper
import com.weldaza.fma.core.data.remote.ReviewRemoteDataSource
import com.weldaza.fma.core.data.remote.service.ReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Module: profile
internal object ProfileModuleProfileModuleClosure1x22 : Function2<Scope, ParametersHolder, ReviewRemoteDataSource> {
    /**
     * The injected parameters are ignored, so every caller gets the same wiring whatever it
     * passes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewRemoteDataSource =
        ReviewRepository(
            scope.get<ProfileDataWrapper>(),
        )
}
