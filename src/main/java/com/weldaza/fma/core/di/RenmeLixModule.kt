/*
 * Registers, in a Koin module, the data access objects, services, repository, gateway API and
 * domain interactors used around related users, business links and identities, plus the
 * UserViewModel that consumes them. Each binding is keyed by the type argument, so consumers ask
 * for the interface type, and Koin builds each instance from its definition function only when it
 * is first requested. Definitions can pull earlier bindings from the same container, so the order
 * in which Koin resolves them follows those requests, not the order of lines here.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.LiabilityWaiverAgreementStateDao
import com.weldaza.fma.core.data.cache.RelatedUserDao
import com.weldaza.fma.core.data.cache.UserBusinessLinkDao
import com.weldaza.fma.core.data.cache.WapPromoGroupDao
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileTypeInteractor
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
import identitygateway.IdentityGatewayApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.ConsumerIdentityRepository
import repository.FamilyAccountService
import repository.UserIdentityService

/**
 * Each call builds a fresh Module, and its bindings become visible only once that module is loaded
 * into a Koin application.
 */
fun renmeLixModule(): Module = module {
    // A single definition runs once per Koin application; every later lookup of this type returns
    // that same cached instance.
    single<WapPromoGroupDao>(definition = RenmeLixModuleRenmeLixModuleClosure1x1)
    single<UserBusinessLinkDao>(definition = RenmeLixModuleRenmeLixModuleClosure1x2)
    // This DAO is taken from the BmaDatabase already in the container, so resolving it fails if no
    // BmaDatabase binding is loaded, and it lives as long as that database instance.
    single<RelatedUserDao> { get<BmaDatabase>().relatedUserDao() }
    single<LiabilityWaiverAgreementStateDao>(definition = RenmeLixModuleRenmeLixModuleClosure1x3.INSTANCE)
    single<UserIdentityService>(definition = RenmeLixModuleRenmeLixModuleClosure1x4.INSTANCE)
    single<FamilyAccountService>(definition = RenmeLixModuleRenmeLixModuleClosure1x5.INSTANCE)
    single<ConsumerIdentityRepository>(definition = RenmeLixModuleRenmeLixModuleClosure1x6.INSTANCE)
    // These interactors are singletons, so any state one of them holds is shared by every
    // consumer, including each UserViewModel.
    single<GetRelatedUserIdentityInfo>(definition = RenmeLixModuleRenmeLixModuleClosure1x7.INSTANCE)
    single<GetRelatedUserId>(definition = RenmeLixModuleRenmeLixModuleClosure1x8.INSTANCE)
    single<ObserveRelatedUserIdentityInfo>(definition = RenmeLixModuleRenmeLixModuleClosure1x9.INSTANCE)
    single<SetRelatedUserId>(definition = RenmeLixModuleRenmeLixModuleClosure1x10)
    single<GetSelectedUserBusinessLink>(definition = RenmeLixModuleRenmeLixModuleClosure1x11)
    single<GetPrimaryUserBusinessLink>(definition = RenmeLixModuleRenmeLixModuleClosure1x12)
    single<GetSelectedConnectUserId>(definition = RenmeLixModuleRenmeLixModuleClosure1x13)
    single<GetUserBusinessLink>(definition = RenmeLixModuleRenmeLixModuleClosure1x14)
    single<HasRelatedUsers>(definition = RenmeLixModuleRenmeLixModuleClosure1x15)
    single<GetSelectedSubscriberClientId>(definition = RenmeLixModuleRenmeLixModuleClosure1x16)
    single<GetSelectedIdentityUserId>(definition = RenmeLixModuleRenmeLixModuleClosure1x17)
    single<IdentityGatewayApi>(definition = RenmeLixModuleRenmeLixModuleClosure1x18)
    single<GetProfileTypeInteractor>(definition = RenmeLixModuleRenmeLixModuleClosure1x19)
    single<GetHasConsumerIdentity>(definition = RenmeLixModuleRenmeLixModuleClosure1x20)
    // Unlike the singles above, Koin creates a separate UserViewModel for each ViewModelStoreOwner
    // and keeps it across configuration changes for that owner.
    viewModel<UserViewModel>(definition = RenmeLixModuleRenmeLixModuleClosure1x21.INSTANCE)
}
