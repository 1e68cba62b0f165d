/*
 * Creates UploadSubscriberClientLiabilityWaiverSignature on top of the LiabilityWaiverService
 * resolved from the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.UploadSubscriberClientLiabilityWaiverSignature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.LiabilityWaiverService

internal object ProfileModuleProfileModuleClosure1x78 :
    Function2<Scope, ParametersHolder, UploadSubscriberClientLiabilityWaiverSignature> {
    /**
     * The service is passed as subscriberClientProfileRepository, and the same service type also
     * backs GetSubscriberClientProfile in ProfileModuleProfileModuleClosure1x81.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = UploadSubscriberClientLiabilityWaiverSignature(
        subscriberClientProfileRepository = scope.get<LiabilityWaiverService>()
    )
}
