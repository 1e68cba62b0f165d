/*
 * Koin definition body that creates GetLegacyLocations with its no-argument constructor. It draws
 * nothing from the scope or the parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetLegacyLocations
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x34 : Function2<Scope, ParametersHolder, GetLegacyLocations> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetLegacyLocations {
    return GetLegacyLocations()
  }
}
