/*
 * Creates GetFallbackGenderOption from the location feature's GetSelectedLocationSubscriberId
 * interactor.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetFallbackGenderOption
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Module: profile
internal object ProfileModuleProfileModuleClosure1x31 : Function2<Scope, ParametersHolder, GetFallbackGenderOption> {
    /**
     * No parameters are used; the location interactor must be registered in a scope visible here,
     * or resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFallbackGenderOption =
        GetFallbackGenderOption(
            scope.get<GetSelectedLocationSubscriberId>(),
        )
}
