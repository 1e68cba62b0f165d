/*
 * Builds GetSelectedSubscriberClientProfile by combining GetSubscriberClientProfile with the
 * selected identity user id and selected location subscriber id interactors.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientProfile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x82 :
    Function2<Scope, ParametersHolder, GetSelectedSubscriberClientProfile> {
    /**
     * ProfileModuleProfileModuleClosure1x77 and 1x84 both take this result, so its three lookups
     * are needed whenever either of those is resolved.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetSelectedSubscriberClientProfile(
        getSubscriberClientProfile = scope.get<GetSubscriberClientProfile>(),
        getSelectedIdentityUserId = scope.get<GetSelectedIdentityUserId>(),
        getSelectedLocationSubscriberId = scope.get<GetSelectedLocationSubscriberId>()
    )
}
