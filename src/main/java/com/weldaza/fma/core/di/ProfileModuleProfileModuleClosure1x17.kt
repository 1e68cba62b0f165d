/*
 * Builds the GetConnectUserId interactor from the ConnectProfileService binding and the
 * GetSelectedUserIdentityInfo interactor, both resolved by class from the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetConnectUserId
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ConnectProfileService

internal object ProfileModuleProfileModuleClosure1x17 : Function2<Scope, ParametersHolder, GetConnectUserId> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetConnectUserId {
        // ConnectProfileService is requested by its interface type, so the interactor receives
        // whatever definition the scope holds for that interface rather than a concrete class
        // named here.
        return GetConnectUserId(scope.get(ConnectProfileService::class, null, null),
                scope.get(GetSelectedUserIdentityInfo::class, null, null))
    }
}
