/*
 * Binds UserIdentityService to RelatedUserIdentityInfoRepositoryImpl, built from a UserGatewayApi
 * and a RelatedUserDao taken from the scope. Callers that ask for the interface get this
 * implementation, including RenmeLixModuleRenmeLixModuleClosure1x7, 1x8 and 1x9.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.RelatedUserIdentityInfoRepositoryImpl
import com.weldaza.fma.core.data.cache.RelatedUserDao
import com.mindbodyonline.android.api.identity.UserGatewayApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserIdentityService

internal class RenmeLixModuleRenmeLixModuleClosure1x4 : (Scope, ParametersHolder) -> UserIdentityService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserIdentityService =
        RelatedUserIdentityInfoRepositoryImpl(
            scope.get<UserGatewayApi>(),
            scope.get<RelatedUserDao>(),
        )

    companion object {
        @JvmField
        val INSTANCE = RenmeLixModuleRenmeLixModuleClosure1x4()
    }
}
