/*
 * Builds a PassesListViewModel for Koin from four profile interactors and the deep link
 * repository. Each is resolved by class from the given scope, and any parameters passed in are
 * ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.PassesListViewModel
import com.weldaza.fma.feature.profile.domain.interactor.GetActivePasses
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetInactivePasses
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import deeplink.domain.DeepLinkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x111 : Function2<Scope, ParametersHolder, PassesListViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PassesListViewModel {
        // Order matches the constructor: login status comes first, then the active and inactive
        // pass queries, then gym settings, and finally the deep link source.
        return PassesListViewModel(
            scope.get(GetUserLoginStatus::class, null, null),
            scope.get(GetActivePasses::class, null, null),
            scope.get(GetInactivePasses::class, null, null),
            scope.get(GetGymSettings::class, null, null),
            scope.get(DeepLinkRepository::class, null, null),
        )
    }
}
