/*
 * Assembles StartThirdPartyLogIn from five scope lookups: the auth-code and token interactors, a
 * token store, legacy-info storage and a connectivity checker, passed in that constructor order.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.StartThirdPartyLogIn
import com.weldaza.fma.feature.login.domain.interactor.StoreLegacyInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x25 : Function2<Scope, ParametersHolder, StartThirdPartyLogIn> {
      override operator fun invoke(scope:Scope, it:ParametersHolder) = StartThirdPartyLogIn(
        scope.get<com.weldaza.fma.feature.login.domain.interactor.GetThirdPartyAuthCode>(),
        scope.get<com.weldaza.fma.feature.login.domain.interactor.GetAuthTokenForAuthCode>(),
        scope.get<com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenStorage>(getUserStorageKey()),
        scope.get<StoreLegacyInfo>(),
        scope.get<repository.ConnectivityChecker>()
      )
}
