/*
 * Builds GetReferralTypes from three Koin scope lookups: the selected location, the
 * SiteConfigService binding and the required profile fields interactor.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SiteConfigService

internal object ProfileModuleProfileModuleClosure1x74 : Function2<Scope, ParametersHolder, GetReferralTypes> {
    /**
     * Each lookup is by type only, and if any of the three types has no definition in the scope,
     * Koin throws and no instance is built.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetReferralTypes(
        getSelectedLocation = scope.get<GetSelectedLocation>(),
        repository = scope.get<SiteConfigService>(),
        getRequiredFields = scope.get<GetRequiredSubscriberProfileFields>()
    )
}
