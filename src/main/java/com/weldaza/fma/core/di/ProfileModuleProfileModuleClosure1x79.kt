package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateRepository
import com.weldaza.fma.feature.profile.domain.SubscriberClientProfilePendingUpdateRepositoryImpl
import com.weldaza.fma.feature.profile.domain.interactor.UpdateSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.UploadSubscriberClientLiabilityWaiverSignature
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x79 :
    Function2<Scope, ParametersHolder, PendingProfileUpdateRepository> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = SubscriberClientProfilePendingUpdateRepositoryImpl(
        updateSubscriberClientProfile = scope.get<UpdateSubscriberClientProfile>(),
        uploadSubscriberClientLiabilityWaiverSignature = scope.get<UploadSubscriberClientLiabilityWaiverSignature>()
    )
}
