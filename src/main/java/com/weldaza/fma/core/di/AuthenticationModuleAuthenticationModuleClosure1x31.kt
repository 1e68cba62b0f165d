/*
 * Builds ThirdPartyAuthViewModel around the StartThirdPartyLogIn found in the scope; resolving
 * that dependency may in turn require every binding that StartThirdPartyLogIn's own definition
 * looks up.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.ThirdPartyAuthViewModel
import com.weldaza.fma.feature.login.domain.interactor.StartThirdPartyLogIn
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x31 : (Scope, ParametersHolder) -> ThirdPartyAuthViewModel {
      override operator fun invoke(scope: Scope, it: ParametersHolder) =
          ThirdPartyAuthViewModel(
            scope.get<StartThirdPartyLogIn>()
          )
}
