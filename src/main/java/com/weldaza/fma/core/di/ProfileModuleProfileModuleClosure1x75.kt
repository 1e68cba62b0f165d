/*
 * Supplies GetConnectProfileUriInteractor with the ConnectProfileService that the Koin scope
 * resolves.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetConnectProfileUriInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ConnectProfileService

internal object ProfileModuleProfileModuleClosure1x75 :
    Function2<Scope, ParametersHolder, GetConnectProfileUriInteractor> {
    /**
     * The service is passed by position, so it fills the interactor's first constructor parameter.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetConnectProfileUriInteractor(scope.get<ConnectProfileService>())
}
