/*
 * Provides the MbAuth binding by returning the MBAuthWrapperImpl implementation, built from the
 * Android Application and the GetUserLoginStatus interactor.
 */
package com.weldaza.fma.core.di

import org.koin.android.ext.koin.androidApplication
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.mindbodyonline.data.services.MBAuthWrapperImpl
import com.mindbodyonline.data.services.MbAuth
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticationModuleAuthenticationModuleClosure1x29 : (Scope, ParametersHolder) -> MbAuth {
      /**
       * androidApplication() throws unless Koin was started with an Android context, so this
       * cannot resolve before that setup.
       */
      override operator fun invoke(scope:Scope, it:ParametersHolder) = MBAuthWrapperImpl(
              scope.androidApplication(),
              scope.get<GetUserLoginStatus>()
      )
}
