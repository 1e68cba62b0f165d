/*
 * Supplies the VerificationTokenService interface by building a UserGatewayRepositoryImpl, so
 * consumers see only the interface type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.UserGatewayRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.VerificationTokenService

internal object AuthenticationModuleAuthenticationModuleClosure1x5 : Function2<Scope, ParametersHolder, VerificationTokenService> {
    /**
     * Both constructor arguments come from the scope, and the declared return type, not the
     * implementation class, is what this function produces.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VerificationTokenService = UserGatewayRepositoryImpl(
        scope.get(),
        scope.get()
    )
}
