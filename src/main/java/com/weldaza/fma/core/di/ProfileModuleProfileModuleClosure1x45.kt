/*
 * Koin definition factory for GetPrimaryConnectUserProfile, pairing a GetConnectUserProfile with a
 * GetPrimaryUserIdentityInfo.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x45 :
    Function2<Scope, ParametersHolder, GetPrimaryConnectUserProfile> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPrimaryConnectUserProfile {
        // It takes the same GetConnectUserProfile type as the selected-profile definition but
        // pairs it with GetPrimaryUserIdentityInfo, and unlike that definition it takes no
        // ConnectProfileCache.
        return GetPrimaryConnectUserProfile(
            scope.get<GetConnectUserProfile>(),
            scope.get<GetPrimaryUserIdentityInfo>()
        )
    }
}
