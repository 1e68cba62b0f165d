/*
 * Koin definition that builds GetGymSettings around the GetSelectedGymInfo resolved from the
 * scope. Both are coreModule singletons, so it holds the same GetSelectedGymInfo instance every
 * other consumer receives.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x12 : Function2<Scope, ParametersHolder, GetGymSettings> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetGymSettings {
        return GetGymSettings(getSelectedGymInfo = p1.get<GetSelectedGymInfo>())
    }
}
