/*
 * Koin definition body that binds DeepLinkRepository to a new DeepLinkUris. It draws nothing from
 * the scope and ignores the parameters.
 */
package com.weldaza.fma.core.di

import deeplink.domain.DeepLinkRepository
import deeplink.DeepLinkUris
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x3 : Function2<Scope, ParametersHolder, DeepLinkRepository> {
  override fun invoke(scope: Scope, it: ParametersHolder): DeepLinkRepository {
    return DeepLinkUris()
  }
}
