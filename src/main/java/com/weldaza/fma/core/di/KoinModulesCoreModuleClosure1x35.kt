/*
 * Koin definition body that builds GetSelectedLocation. The owner-id use case, the location
 * repository and the selected-gym-id source are each resolved from the scope by the constructor's
 * parameter types.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x35 : Function2<Scope, ParametersHolder, GetSelectedLocation> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetSelectedLocation {
    return GetSelectedLocation(
        getOwnerId = scope.get(),
        locationRepository = scope.get(),
        getSelectedGymId = scope.get()
    )
  }
}
