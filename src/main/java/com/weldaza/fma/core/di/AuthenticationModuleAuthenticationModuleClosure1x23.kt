/*
 * Supplies a GetThirdPartyAuthCode built from the GetOpenIdAuthIntent and
 * AuthorizationServiceFactory resolved out of the Koin scope passed in, shaped so it can act as a
 * module definition body.
 */
package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x23 : Function2<Scope, ParametersHolder, com.weldaza.fma.feature.login.domain.interactor.GetThirdPartyAuthCode> {
      override operator fun invoke(scope:Scope, it:ParametersHolder) = com.weldaza.fma.feature.login.domain.interactor.GetThirdPartyAuthCode(
        scope.get<com.weldaza.fma.feature.login.domain.interactor.GetOpenIdAuthIntent>(),
        scope.get<com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory>()
      )
}
