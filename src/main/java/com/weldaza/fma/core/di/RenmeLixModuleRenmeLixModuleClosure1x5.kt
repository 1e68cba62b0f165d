/*
 * Binds FamilyAccountService to UserBusinessLinkRepositoryImpl, passing in a LegacyGatewayApi and
 * a UserBusinessLinkDao from the scope. Each invocation constructs a new repository object, so
 * whether it is shared depends on how the definition is registered.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.UserBusinessLinkRepositoryImpl
import com.weldaza.fma.core.data.cache.UserBusinessLinkDao
import com.mindbodyonline.android.api.identity.LegacyGatewayApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.FamilyAccountService

internal class RenmeLixModuleRenmeLixModuleClosure1x5 : (Scope, ParametersHolder) -> FamilyAccountService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FamilyAccountService =
        UserBusinessLinkRepositoryImpl(scope.get<LegacyGatewayApi>(), scope.get<UserBusinessLinkDao>())

    companion object {
        @JvmField
        val INSTANCE = RenmeLixModuleRenmeLixModuleClosure1x5()
    }
}
