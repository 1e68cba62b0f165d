/*
 * Assembles GetSubscriberClientProfile from the LiabilityWaiverService plus interactors for the
 * business link, the connect user profile and the check-in id.
 * ProfileModuleProfileModuleClosure1x82 and 1x83 both take this interactor as their
 * getSubscriberClientProfile argument.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetUserBusinessLink
import com.weldaza.fma.feature.profile.domain.interactor.GetConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientProfile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.LiabilityWaiverService

internal object ProfileModuleProfileModuleClosure1x81 :
    Function2<Scope, ParametersHolder, GetSubscriberClientProfile> {
    /**
     * The four lookups run top to bottom, and the first type without a definition stops
     * construction.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetSubscriberClientProfile(
        repository = scope.get<LiabilityWaiverService>(),
        getUserBusinessLink = scope.get<GetUserBusinessLink>(),
        getConnectUserProfile = scope.get<GetConnectUserProfile>(),
        getSubscriberClientCheckInId = scope.get<GetSubscriberClientCheckInId>()
    )
}
