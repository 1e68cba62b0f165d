/*
 * Koin definition lambda wiring the email interactor to an identity payload source resolved from
 * the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenEmail
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [GetIdentityTokenEmail] interactor.
 */
internal object KoinModulesCoreModuleClosure1x43 : (Scope, ParametersHolder) -> GetIdentityTokenEmail {

    /**
     * The payload dependency is resolved by its parameter type, and runtime parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetIdentityTokenEmail =
        GetIdentityTokenEmail(
            getIdentityPayload = scope.get()
        )
}
