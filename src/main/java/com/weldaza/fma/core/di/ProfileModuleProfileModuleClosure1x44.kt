/*
 * Koin definition factory for GetSelectedConnectUserProfile, which resolves three collaborators
 * from the scope and passes them by position.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import repository.ConnectProfileCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x44 :
    Function2<Scope, ParametersHolder, GetSelectedConnectUserProfile> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSelectedConnectUserProfile {
        // It shares GetConnectUserProfile with the GetPrimaryConnectUserProfile definition and
        // ConnectProfileCache with the SetSelectedConnectUserProfile definition, and any of the
        // three lookups throws if its type has no definition.
        return GetSelectedConnectUserProfile(
            scope.get<GetConnectUserProfile>(),
            scope.get<GetSelectedUserIdentityInfo>(),
            scope.get<ConnectProfileCache>()
        )
    }
}
