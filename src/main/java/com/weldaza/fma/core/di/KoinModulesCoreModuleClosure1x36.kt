/*
 * Koin definition body that creates GetSelectedLocationSubscriberId from one scope-resolved
 * dependency. That dependency's type is inferred from the constructor's first parameter.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x36 :
    Function2<Scope, ParametersHolder, GetSelectedLocationSubscriberId> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetSelectedLocationSubscriberId {
    return GetSelectedLocationSubscriberId(scope.get())
  }
}
