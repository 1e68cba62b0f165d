/*
 * Koin definition factory for GetConnectUserProfile, built from GetGymSettings and
 * ConnectProfileService resolved in the calling scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import repository.ConnectProfileService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x41 : Function2<Scope, ParametersHolder, GetConnectUserProfile> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetConnectUserProfile {
        // Both the GetSelectedConnectUserProfile and GetPrimaryConnectUserProfile definitions
        // resolve this type, so a change to these arguments affects both of them.
        return GetConnectUserProfile(
            scope.get<GetGymSettings>(),
            scope.get<ConnectProfileService>()
        )
    }
}
