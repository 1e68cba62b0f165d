/*
 * Koin definition factory for SetSelectedConnectUserProfile, wired to a ConnectProfileCache and to
 * StoreLegacyInfo.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.SetSelectedConnectUserProfile
import com.weldaza.fma.feature.login.domain.interactor.StoreLegacyInfo
import repository.ConnectProfileCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x43 :
    Function2<Scope, ParametersHolder, SetSelectedConnectUserProfile> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetSelectedConnectUserProfile {
        // The cache's definition builds a fresh store on every call, so whether this and
        // GetSelectedConnectUserProfile share one cache object depends on how that definition is
        // registered.
        return SetSelectedConnectUserProfile(
            scope.get<ConnectProfileCache>(),
            scope.get<StoreLegacyInfo>()
        )
    }
}
