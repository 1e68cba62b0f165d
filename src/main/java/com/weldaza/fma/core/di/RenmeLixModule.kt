package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.LiabilityWaiverAgreementStateDao
import com.weldaza.fma.core.data.cache.LiabilityWaiverDao
import com.weldaza.fma.core.data.cache.RelatedUserDao
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetHasConsumerIdentity
import com.weldaza.fma.feature.renmelix.domain.interactor.GetPrimaryUserBusinessLink
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserIdentityInfo
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedConnectUserId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedUserBusinessLink
import com.weldaza.fma.feature.renmelix.domain.interactor.GetUserBusinessLink
import com.weldaza.fma.feature.renmelix.domain.interactor.HasRelatedUsers
import com.weldaza.fma.feature.renmelix.domain.interactor.ObserveRelatedUserIdentityInfo
import com.weldaza.fma.feature.renmelix.domain.interactor.SetRelatedUserId
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileTypeInteractor
import gateway.IdentityGatewayApi
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.ConsumerIdentityRepository
import repository.FamilyAccountService
import repository.UserIdentityService

val renmeLixModule = module {
    single<RelatedUserDao> { get<WeldaZaDatabase>().relatedUserDao() }
    single<LiabilityWaiverDao> { get<WeldaZaDatabase>().liabilityWaiverDao() }
    single<LiabilityWaiverAgreementStateDao> {
        get<WeldaZaDatabase>().liabilityWaiverAgreementStateDao()
    }
    single<UserIdentityService> {
        UserIdentityServiceImpl(
            identityGatewayApi = get(),
            dispatcher = get(named("IO")),
        )
    }
    single<FamilyAccountService> {
        FamilyAccountServiceImpl(
            identityGatewayApi = get(),
            consumerConnectApi = get(),
            relatedUserDao = get(),
            dispatcher = get(named("IO")),
        )
    }
    single<ConsumerIdentityRepository> {
        ConsumerIdentityRepositoryImpl(
            identityDao = get(),
            familyAccountService = get(),
        )
    }
    single<GetRelatedUserIdentityInfo> {
        GetRelatedUserIdentityInfo(
            repository = get(),
            dispatcher = get(named("Default")),
        )
    }
    single<GetRelatedUserId> {
        GetRelatedUserId(
            repository = get(),
            dispatcher = get(named("Default")),
            primaryUserStudioProvider = get<GetPrimaryUserStudio>(),
        )
    }
    single<ObserveRelatedUserIdentityInfo> {
        ObserveRelatedUserIdentityInfo(
            repository = get(),
            observeRelatedUserId = get(),
            dispatcher = get(named("Default")),
        )
    }
    single<SetRelatedUserId> {
        SetRelatedUserId(
            repository = get(),
            dispatcher = get(named("Default")),
        )
    }
    single<GetSelectedUserBusinessLink> {
        GetSelectedUserBusinessLink(
            getRelatedUserId = get(),
            getUserBusinessLinks = get(),
            dispatcher = get(named("Default")),
        )
    }
    single<GetPrimaryUserBusinessLink> {
        GetPrimaryUserBusinessLink(
            getUserBusinessLinks = get(),
            dispatcher = get(named("Default")),
        )
    }
    single<GetSelectedConnectUserId> {
        GetSelectedConnectUserId(
            getRelatedUserId = get(),
            dispatcher = get(named("Default")),
            primaryProfileProvider = get<GetProfileTypeInteractor>(),
        )
    }
    single<GetUserBusinessLink> {
        GetUserBusinessLink(
            repository = get(),
            dispatcher = get(named("Default")),
        )
    }
    single<HasRelatedUsers> {
        HasRelatedUsers(
            repository = get(),
            dispatcher = get(named("Default")),
        )
    }
    single<GetSelectedSubscriberClientId> {
        GetSelectedSubscriberClientId(
            getRelatedUserId = get(),
            dispatcher = get(named("Default")),
        )
    }
    single<GetSelectedIdentityUserId> {
        GetSelectedIdentityUserId(
            getRelatedUserId = get(),
            getRelatedUserIdentityInfo = get(),
            primaryProfileProvider = get<GetProfileTypeInteractor>(),
            dispatcher = get(named("Default")),
        )
    }
    single<IdentityGatewayApi> {
        IdentityGatewayApiImpl(
            dataSource = get(),
            dispatcher = get(named("IO")),
        )
    }
    single<GetProfileTypeInteractor> { ProfileRepositoryImpl(dataSource = get(), dispatcher = get(named("IO"))) }
    single<GetHasConsumerIdentity> {
        GetHasConsumerIdentity(
            identityGatewayApi = get(),
            profileTypeRepository = get(),
            dispatcher = get(named("Default")),
        )
    }
    factory<UserViewModel> {
        UserViewModel(
            getHasConsumerIdentity = get(),
            getRelatedUserIdentityInfo = get(),
            observeRelatedUserIdentityInfo = get(),
            userIdentityService = get(),
            setRelatedUserId = get(),
            getRelatedUserId = get(),
            migrateAppleUserData = get(),
            migrateTokenIssuerData = get(),
            migrateTestProdUserData = get(),
            clearAllUserDataUseCase = get(),
            identityGatewayService = get(),
            backstack = get(),
            errorDecorator = get(),
            logger = get(),
            loggedInOutListener = get(),
        )
    }
}
