/*
 * Builds GetPrimarySubscriberClientProfile from the same GetSubscriberClientProfile and location
 * subscriber id lookups used in ProfileModuleProfileModuleClosure1x82, with
 * GetPrimaryUserIdentityInfo in place of the selected identity user id.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimarySubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientProfile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x83 :
    Function2<Scope, ParametersHolder, GetPrimarySubscriberClientProfile> {
    /**
     * Only the identity argument differs between the primary and selected variants; the other two
     * are resolved by the same types in both.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetPrimarySubscriberClientProfile(
        getSubscriberClientProfile = scope.get<GetSubscriberClientProfile>(),
        getPrimaryUserIdentityInfo = scope.get<GetPrimaryUserIdentityInfo>(),
        getSelectedLocationSubscriberId = scope.get<GetSelectedLocationSubscriberId>()
    )
}
