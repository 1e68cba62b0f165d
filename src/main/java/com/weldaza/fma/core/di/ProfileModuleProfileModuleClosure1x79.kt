/*
 * Provides PendingProfileUpdateRepository as a SubscriberClientProfilePendingUpdateRepositoryImpl
 * that combines the profile update interactor with the waiver signature upload interactor.
 * ProfileModuleProfileModuleClosure1x80 consumes this binding.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateRepository
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfilePendingUpdateRepositoryImpl
import com.weldaza.fma.feature.profile.domain.interactor.UpdateSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.UploadSubscriberClientLiabilityWaiverSignature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x79 :
    Function2<Scope, ParametersHolder, PendingProfileUpdateRepository> {
    /**
     * The inferred return type is the concrete implementation, which fits where Function2 expects
     * the interface.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = SubscriberClientProfilePendingUpdateRepositoryImpl(
        updateProfile = scope.get<UpdateSubscriberClientProfile>(),
        uploadWaiverSignature = scope.get<UploadSubscriberClientLiabilityWaiverSignature>()
    )
}
