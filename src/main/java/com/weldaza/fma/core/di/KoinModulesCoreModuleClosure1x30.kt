package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import passes.UserPassesFetcher

internal object KoinModulesCoreModuleClosure1x30 : Function2<Scope, ParametersHolder, UserPassesFetcher> {
  override fun invoke(scope: Scope, it: ParametersHolder): UserPassesFetcher {
    return createUserPassesFetcher(
        endpointProvider = scope.get(),
        context = org.koin.android.ext.koin.a_2.a(scope),
        appDetailProvider = scope.get()
    )
  }
}
