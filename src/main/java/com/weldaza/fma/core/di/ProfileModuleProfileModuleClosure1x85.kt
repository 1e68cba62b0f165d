/*
 * Supplies GetIdentityPayloadStringInteractor with the GetIdentityTokenPayload interactor resolved
 * from the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenPayload
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadStringInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x85 :
    Function2<Scope, ParametersHolder, GetIdentityPayloadStringInteractor> {
    /**
     * The dependency comes from the authentication feature's domain package and is passed by
     * position as the interactor's first constructor argument.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetIdentityPayloadStringInteractor(scope.get<GetIdentityTokenPayload>())
}
