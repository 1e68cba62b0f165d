/*
 * Creates a ConnectUserProfileUriProvider around the ConnectProfileService found in the supplied
 * scope; scope.get runs again on every invocation of this definition.
 */
package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x26 : Function2<Scope, ParametersHolder, com.weldaza.fma.feature.authentication.ConnectUserProfileUriProvider> {
      override operator fun invoke(scope:Scope, it:ParametersHolder) =
          com.weldaza.fma.feature.authentication.ConnectUserProfileUriProvider(
            scope.get<repository.ConnectProfileService>()
          )
}
