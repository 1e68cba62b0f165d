/*
 * Makes a FrictionlessLoginFlag from the FirebaseRemoteConfig instance registered in the scope, so
 * the flag is constructed around whatever config object that binding supplies.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.FrictionlessLoginFlag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x30 : (Scope, ParametersHolder) -> FrictionlessLoginFlag {
      override operator fun invoke(scope: Scope, it: ParametersHolder) =
          FrictionlessLoginFlag(scope.get<FirebaseRemoteConfig>())
}
