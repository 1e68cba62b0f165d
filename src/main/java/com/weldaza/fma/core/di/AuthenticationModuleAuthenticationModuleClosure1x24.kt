/*
 * Supplies a GetAuthTokenForAuthCode wired with the authorization service factory and the client
 * configuration, both looked up in the given Koin scope; any binding that is not registered makes
 * scope.get throw.
 */
package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x24 : Function2<Scope, ParametersHolder, com.weldaza.fma.feature.login.domain.interactor.GetAuthTokenForAuthCode> {
      override operator fun invoke(scope:Scope, it:ParametersHolder) = com.weldaza.fma.feature.login.domain.interactor.GetAuthTokenForAuthCode(
        scope.get<com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory>(),
        scope.get<com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration>()
      )
}
