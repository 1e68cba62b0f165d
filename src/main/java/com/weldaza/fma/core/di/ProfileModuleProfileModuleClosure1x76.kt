/*
 * Produces GetLiabilityWaiver from the selected location subscriber id interactor and the
 * SiteConfigService binding, both resolved from the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SiteConfigService

internal object ProfileModuleProfileModuleClosure1x76 : Function2<Scope, ParametersHolder, GetLiabilityWaiver> {
    /**
     * The SiteConfigService instance goes in under the name
     * subscriberProfileConfigurationRepository; ProfileModuleProfileModuleClosure1x73 is one
     * definition in this package that yields that type.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetLiabilityWaiver(
        selectedLocationSubscriberId = scope.get<GetSelectedLocationSubscriberId>(),
        subscriberProfileConfigurationRepository = scope.get<SiteConfigService>()
    )
}
