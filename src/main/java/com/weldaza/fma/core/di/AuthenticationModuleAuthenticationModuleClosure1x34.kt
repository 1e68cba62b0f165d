/*
 * Creates LoginViewModel from eight dependencies resolved in the scope, covering credential and
 * submit validation, verification email requests, legacy-info storage, location, a
 * DispatcherProvider, profile URIs and the selected business link.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.authentication.ConnectUserProfileUriProvider
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedUserBusinessLink
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.login.LoginViewModel
import com.weldaza.fma.feature.login.domain.interactor.RequestVerificationEmailSent
import com.weldaza.fma.feature.login.domain.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.login.domain.interactor.ValidateCredentials
import com.weldaza.fma.feature.login.domain.interactor.ValidateSubmitLogin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x34 : (Scope, ParametersHolder) -> LoginViewModel {
  /**
   * Arguments are positional and all eight types differ, so a mismatch with the constructor order
   * fails to compile; a failed lookup in any of them throws before LoginViewModel is constructed.
   */
  override operator fun invoke(scope: Scope, it: ParametersHolder) = LoginViewModel(
    scope.get<ValidateCredentials>(),
    scope.get<ValidateSubmitLogin>(),
    scope.get<RequestVerificationEmailSent>(),
    scope.get<StoreLegacyInfo>(),
    scope.get<LocationInteractor>(),
    scope.get<DispatcherProvider>(),
    scope.get<ConnectUserProfileUriProvider>(),
    scope.get<GetSelectedUserBusinessLink>()
  )
}
