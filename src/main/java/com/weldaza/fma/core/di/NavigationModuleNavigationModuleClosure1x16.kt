/*
 * Koin definition lambda that assembles GetSelectedSubscriberClientState from the gym settings,
 * required-info, selected subscriber client id and login status interactors, all named explicitly.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.navigation.domain.interactor.GetSelectedSubscriberClientState
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x16 :
        (Scope, ParametersHolder) -> GetSelectedSubscriberClientState {
    /**
     * GetSubscriberClientHasRequiredInfo is the same type that
     * NavigationModuleNavigationModuleClosure1x2 passes to RequiredInfoRouter, and the result
     * built here is what the SelectGym lambda in NavigationModuleNavigationModuleClosure1x17
     * requests, so all four lookups must resolve before gym selection can be constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedSubscriberClientState =
            GetSelectedSubscriberClientState(
                    scope.get<GetGymSettings>(),
                    scope.get<GetSubscriberClientHasRequiredInfo>(),
                    scope.get<GetSelectedSubscriberClientId>(),
                    scope.get<GetUserLoginStatus>(),
            )
}
