/*
 * Builds GetClientLiabilityWaiverAgreementState with a single dependency, the
 * GetSelectedSubscriberClientProfile instance resolved from the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetClientLiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x77 :
    Function2<Scope, ParametersHolder, GetClientLiabilityWaiverAgreementState> {
    /**
     * ProfileModuleProfileModuleClosure1x82 shows how that dependency is built from three more
     * lookups, so resolving this one pulls in that whole chain.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetClientLiabilityWaiverAgreementState(
        getSelectedSubscriberClientProfile = scope.get<GetSelectedSubscriberClientProfile>()
    )
}
