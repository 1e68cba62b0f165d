package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenPayload
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [GetIdentityTokenPayload] interactor, backed by the auth cache service registered
 * under the user storage qualifier.
 */
internal object KoinModulesCoreModuleClosure1x42 : (Scope, ParametersHolder) -> GetIdentityTokenPayload {

    /**
     * Only the token storage uses the user storage qualifier; Gson is resolved by type alone,
     * without any qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetIdentityTokenPayload =
        GetIdentityTokenPayload(
            tokenStorage = scope.get(qualifier = getUserStorageKey()),
            gson = scope.get()
        )
}
