package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.navigation.domain.interactor.GetMasterLocationId
import com.weldaza.fma.feature.navigation.domain.interactor.GetSelectedSubscriberClientState
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.profile.domain.interactor.ClearLocationData
import com.weldaza.fma.feature.profile.domain.interactor.GetLegacyLocations
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x17 : (Scope, ParametersHolder) -> SelectGym {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectGym = SelectGym(
            scope.get(),
            scope.get<GetSelectedSubscriberClientState>(),
            scope.get<ClearLocationData>(),
            // the only dependency resolved through a qualifier
            scope.get(getGymIdStorageKey()),
            scope.get<GetLegacyLocations>(),
            scope.get<GetGymInfo>(),
            scope.get<GetSiteSettings>(),
            scope.get<GetMasterLocationId>(),
            scope.get<GetUserLoginStatus>(),
    )
}
