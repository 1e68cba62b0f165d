/*
 * Declares the Koin definitions for the profile feature: preferences, DAOs, remote data sources,
 * services and interactors as singletons, followed by the view models. Each entry pairs a binding
 * type with a definition object whose invoke builds the instance and pulls that instance's own
 * dependencies from the scope with get(). Nothing is built when createProfileModule runs. Koin
 * invokes a definition the first time its type is requested, so construction follows the chain of
 * lookups and not the order of declaration. The Module works only once it is loaded into a Koin
 * application that was started with an Android context and that binds every looked-up type not
 * registered here, such as BmaDatabase.
 */
package com.weldaza.fma.core.di

import api.ApiServiceFactory
import api.AppointmentServiceLegacy
import api.ProfileDataWrapper
import com.mindbodyonline.pickaspot.domain.usecase.SpotLookup
import com.weldaza.fma.core.data.cache.ClientAssignableIdDao
import com.weldaza.fma.core.data.cache.ClientCreditCardDao
import com.weldaza.fma.core.data.cache.GenderOptionDao
import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.core.data.cache.PurchaseHistoryDao
import com.weldaza.fma.core.data.cache.SiteFormCache
import com.weldaza.fma.core.data.cache.SubscriberUserProfileDao
import com.weldaza.fma.core.data.cache.UserDao
import com.weldaza.fma.core.data.cache.UserSiteDao
import com.weldaza.fma.core.data.remote.ClientRemoteDataSource
import com.weldaza.fma.core.data.remote.ClientSetupRemoteDataSource
import com.weldaza.fma.core.data.remote.EmptyRemoteMarker
import com.weldaza.fma.core.data.remote.PaymentRemoteDataSource
import com.weldaza.fma.core.data.remote.ReviewRemoteDataSource
import com.weldaza.fma.core.data.remote.ScheduleRemoteDataSource
import com.weldaza.fma.core.data.remote.UserPassesRemoteDataSource
import com.weldaza.fma.core.data.remote.UserSiteRemoteDataSource
import com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents
import com.weldaza.fma.feature.book.domain.interactor.CoreLocationAvailabilityChecker
import com.weldaza.fma.feature.book.domain.interactor.GetClientHasCardOnFile
import com.weldaza.fma.feature.login.domain.interactor.GetProvinces
import com.weldaza.fma.feature.performancemetrics.domain.interactor.GetAppointmentsWithMetrics
import com.weldaza.fma.feature.performancemetrics.domain.interactor.GetAppointmentsWithMetricsDetails
import com.weldaza.fma.feature.profile.EditSubscriberClientProfileViewModel
import com.weldaza.fma.feature.profile.LiabilityWaiverSignatureViewModel
import com.weldaza.fma.feature.profile.LiabilityWaiverViewModel
import com.weldaza.fma.feature.profile.PassesListViewModel
import com.weldaza.fma.feature.profile.ProfileMetricsViewModel
import com.weldaza.fma.feature.profile.ProfileScheduleViewModel
import com.weldaza.fma.feature.profile.ProfileWalletViewModel
import com.weldaza.fma.feature.profile.SubscriberClientProfileViewModel
import com.weldaza.fma.feature.profile.VerificationLinkViewModel
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateRepository
import com.weldaza.fma.feature.profile.domain.interactor.CancelAppointmentFlow
import com.weldaza.fma.feature.profile.domain.interactor.CancelClass
import com.weldaza.fma.feature.profile.domain.interactor.CancelVisitInteractor
import com.weldaza.fma.feature.profile.domain.interactor.CheckCredentialsInteractor
import com.weldaza.fma.feature.profile.domain.interactor.ClearLocationData
import com.weldaza.fma.feature.profile.domain.interactor.GetActivePasses
import com.weldaza.fma.feature.profile.domain.interactor.GetAllowCreateSubscriberClientProfileSetting
import com.weldaza.fma.feature.profile.domain.interactor.GetClientLiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.domain.interactor.GetConnectProfileUriInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetConnectUserId
import com.weldaza.fma.feature.profile.domain.interactor.GetConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetEditSubscriberClientProfileView
import com.weldaza.fma.feature.profile.domain.interactor.GetFallbackGenderOption
import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityLastNameInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadStringInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetInactivePasses
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver
import com.weldaza.fma.feature.profile.domain.interactor.GetPaymentMethodsInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetPreviousVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimarySubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimarySubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileEditorStateInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetProfilePaymentMethodItems
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileScheduleVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetPurchaseHistory
import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.GetReviews
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedSubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityStringInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberCreditCard
import com.weldaza.fma.feature.profile.domain.interactor.GetUniqueAppSiteIds
import com.weldaza.fma.feature.profile.domain.interactor.GetUpcomingVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetUserRegion
import com.weldaza.fma.feature.profile.domain.interactor.GetUserSiteIds
import com.weldaza.fma.feature.profile.domain.interactor.GetUserSitesInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCount
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCountState
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsRequestBuilder
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser
import com.weldaza.fma.feature.profile.domain.interactor.PurgePasses
import com.weldaza.fma.feature.profile.domain.interactor.RemovePaymentMethod
import com.weldaza.fma.feature.profile.domain.interactor.PurgePaymentMethods
import com.weldaza.fma.feature.profile.domain.interactor.RequestNewVerificationLink
import com.weldaza.fma.feature.profile.domain.interactor.StoreOrUploadPendingLiabilityWaiverSignature
import com.weldaza.fma.feature.profile.domain.interactor.SubmitPendingProfileChangeIntention
import com.weldaza.fma.feature.profile.domain.interactor.UpdateSubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.UploadSubscriberClientLiabilityWaiverSignature
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.renmelix.domain.interactor.SetSelectedConnectUserProfile
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import payments.ErrorMapper
import preferences.PreferencesStore
import repository.AgreementService
import repository.CheckInService
import repository.ConnectProfileCache
import repository.ConnectProfileService
import repository.CreditCardService
import repository.LiabilityWaiverService
import repository.PassService
import repository.PaymentMethodService
import repository.ProductService
import repository.ProgramService
import repository.SessionManager
import repository.SiteConfigService
import repository.VisitService

/**
 * The block given to module runs on every call and only records definitions, so each call returns
 * a separate Module. A definition whose dependency has no binding is not caught here. Koin throws
 * a missing-definition error naming the absent type when it first tries to build the dependent
 * instance, which may be long after startup.
 */
fun createProfileModule(): Module = module {
    // single<T>(definition = ...) keeps one instance per Koin application under exactly the type
    // written in angle brackets; it is created on first request and then handed to every later
    // lookup. Lookups must use that type: CheckInService is built from
    // SubscriberClientCheckInIdRepositoryImpl, yet only CheckInService is registered, so asking
    // for the implementation class finds nothing. PreferencesStore heads the list only by
    // position. Its definition calls androidContext(), so resolving it, or anything that depends
    // on it, before Koin has a Context throws.
    single<PreferencesStore>(definition = ProfileModuleProfileModuleClosure1x1)
    single<ApiServiceFactory>(definition = ProfileModuleProfileModuleClosure1x2)
    single<AppointmentServiceLegacy>(definition = ProfileModuleProfileModuleClosure1x3)
    single<ProfileDataWrapper>(definition = ProfileModuleProfileModuleClosure1x4)
    single<UserPassesRemoteDataSource>(definition = ProfileModuleProfileModuleClosure1x5)
    // The DAO bindings down to ClientAssignableIdDao are also singles, so every repository and
    // interactor that asks for one DAO type receives the same object for the life of the Koin
    // application. PurchaseHistoryDao, per ProfileModuleProfileModuleClosure1x10, is taken from a
    // BmaDatabase resolved from the scope, and that database type has no binding in this module.
    single<UserDao>(definition = ProfileModuleProfileModuleClosure1x6)
    single<PassesDao>(definition = ProfileModuleProfileModuleClosure1x7)
    single<PaymentMethodDao>(definition = ProfileModuleProfileModuleClosure1x8)
    single<UserSiteDao>(definition = ProfileModuleProfileModuleClosure1x9)
    single<PurchaseHistoryDao>(definition = ProfileModuleProfileModuleClosure1x10)
    single<GenderOptionDao>(definition = ProfileModuleProfileModuleClosure1x11)
    single<SubscriberUserProfileDao>(definition = ProfileModuleProfileModuleClosure1x12)
    single<ClientCreditCardDao>(definition = ProfileModuleProfileModuleClosure1x13)
    single<ClientAssignableIdDao>(definition = ProfileModuleProfileModuleClosure1x14)
    // Declaration order has no effect on resolution. A definition may request a type declared
    // further down, because the get() calls inside it run only when Koin invokes it, after the
    // whole module has been loaded. Reordering these lines therefore changes nothing, while
    // deleting one breaks every definition that requests its type.
    single<UserSiteRemoteDataSource>(definition = ProfileModuleProfileModuleClosure1x15)
    single<ConnectProfileService>(definition = ProfileModuleProfileModuleClosure1x16)
    single<GetConnectUserId>(definition = ProfileModuleProfileModuleClosure1x17)
    single<GetUniqueAppSiteIds>(definition = ProfileModuleProfileModuleClosure1x18)
    single<VisitService>(definition = ProfileModuleProfileModuleClosure1x19)
    single<ClientRemoteDataSource>(definition = ProfileModuleProfileModuleClosure1x20)
    single<EmptyRemoteMarker>(definition = ProfileModuleProfileModuleClosure1x21)
    single<ReviewRemoteDataSource>(definition = ProfileModuleProfileModuleClosure1x22)
    single<ScheduleRemoteDataSource>(definition = ProfileModuleProfileModuleClosure1x23)
    single<PassService>(definition = ProfileModuleProfileModuleClosure1x24)
    single<ProgramService>(definition = ProfileModuleProfileModuleClosure1x25)
    single<PaymentRemoteDataSource>(definition = ProfileModuleProfileModuleClosure1x26)
    single<PaymentMethodService>(definition = ProfileModuleProfileModuleClosure1x27)
    single<AgreementService>(definition = ProfileModuleProfileModuleClosure1x28)
    single<PurgePaymentMethods>(definition = ProfileModuleProfileModuleClosure1x29)
    single<ProductService>(definition = ProfileModuleProfileModuleClosure1x30)
    single<GetFallbackGenderOption>(definition = ProfileModuleProfileModuleClosure1x31)
    single<ErrorMapper>(definition = ProfileModuleProfileModuleClosure1x32)
    single<GetGenderOptions>(definition = ProfileModuleProfileModuleClosure1x33)
    single<GetUserSitesInteractor>(definition = ProfileModuleProfileModuleClosure1x34)
    single<GetUserSiteIds>(definition = ProfileModuleProfileModuleClosure1x35)
    single<GetVisitsRequestBuilder>(definition = ProfileModuleProfileModuleClosure1x36)
    single<GetUpcomingVisits>(definition = ProfileModuleProfileModuleClosure1x37)
    single<GetPreviousVisits>(definition = ProfileModuleProfileModuleClosure1x38)
    single<GetVisitsCount>(definition = ProfileModuleProfileModuleClosure1x39)
    single<GetVisitsCountState>(definition = ProfileModuleProfileModuleClosure1x40)
    single<GetConnectUserProfile>(definition = ProfileModuleProfileModuleClosure1x41)
    // ConnectProfileCache and the connect-profile interactors around it are singles, each built
    // once with the dependencies it received at that moment. Any object that two of them both
    // request, such as a cache or SessionManager, is therefore the same instance for both, and any
    // state held in it is seen by all of them.
    single<ConnectProfileCache>(definition = ProfileModuleProfileModuleClosure1x42)
    single<SetSelectedConnectUserProfile>(definition = ProfileModuleProfileModuleClosure1x43)
    single<GetSelectedConnectUserProfile>(definition = ProfileModuleProfileModuleClosure1x44)
    single<GetPrimaryConnectUserProfile>(definition = ProfileModuleProfileModuleClosure1x45)
    single<SessionManager>(definition = ProfileModuleProfileModuleClosure1x46)
    single<ReportForcedLogoutEvents>(definition = ProfileModuleProfileModuleClosure1x47)
    single<GetProvinces>(definition = ProfileModuleProfileModuleClosure1x48)
    single<LogoutUser>(definition = ProfileModuleProfileModuleClosure1x49)
    single<CreditCardService>(definition = ProfileModuleProfileModuleClosure1x50)
    single<CoreLocationAvailabilityChecker>(definition = ProfileModuleProfileModuleClosure1x51)
    single<GetSubscriberCreditCard>(definition = ProfileModuleProfileModuleClosure1x52)
    single<GetClientHasCardOnFile>(definition = ProfileModuleProfileModuleClosure1x53)
    single<GetUserLoginStatus>(definition = ProfileModuleProfileModuleClosure1x54)
    single<CancelAppointmentFlow>(definition = ProfileModuleProfileModuleClosure1x55)
    single<CancelClass>(definition = ProfileModuleProfileModuleClosure1x56)
    single<CancelVisitInteractor>(definition = ProfileModuleProfileModuleClosure1x57)
    single<SpotLookup>(definition = ProfileModuleProfileModuleClosure1x58)
    single<GetReviews>(definition = ProfileModuleProfileModuleClosure1x59)
    single<GetProfileScheduleVisits>(definition = ProfileModuleProfileModuleClosure1x60)
    single<GetActivePasses>(definition = ProfileModuleProfileModuleClosure1x61)
    single<GetInactivePasses>(definition = ProfileModuleProfileModuleClosure1x62)
    single<PurgePasses>(definition = ProfileModuleProfileModuleClosure1x63)
    single<RequestNewVerificationLink>(definition = ProfileModuleProfileModuleClosure1x64)
    single<GetPaymentMethodsInteractor>(definition = ProfileModuleProfileModuleClosure1x65)
    single<ClearLocationData>(definition = ProfileModuleProfileModuleClosure1x66)
    single<CheckCredentialsInteractor>(definition = ProfileModuleProfileModuleClosure1x67)
    // This is the only definition written as an inline lambda. Its binding type is inferred from
    // the constructed RemovePaymentMethod, and each get() resolves the type of the constructor
    // parameter it fills. Changing the type or order of those parameters therefore changes which
    // bindings are looked up.
    single { RemovePaymentMethod(get(), get()) }
    single<GetPurchaseHistory>(definition = ProfileModuleProfileModuleClosure1x68)
    single<GetProfilePaymentMethodItems>(definition = ProfileModuleProfileModuleClosure1x69)
    single<GetUserRegion>(definition = ProfileModuleProfileModuleClosure1x70)
    single<ClientSetupRemoteDataSource>(definition = ProfileModuleProfileModuleClosure1x71)
    single<SiteFormCache>(definition = ProfileModuleProfileModuleClosure1x72)
    single<SiteConfigService>(definition = ProfileModuleProfileModuleClosure1x73)
    single<GetReferralTypes>(definition = ProfileModuleProfileModuleClosure1x74)
    single<GetConnectProfileUriInteractor>(definition = ProfileModuleProfileModuleClosure1x75)
    single<GetLiabilityWaiver>(definition = ProfileModuleProfileModuleClosure1x76)
    single<GetClientLiabilityWaiverAgreementState>(definition = ProfileModuleProfileModuleClosure1x77)
    single<UploadSubscriberClientLiabilityWaiverSignature>(definition = ProfileModuleProfileModuleClosure1x78)
    single<PendingProfileUpdateRepository>(definition = ProfileModuleProfileModuleClosure1x79)
    single<GetProfileEditorStateInteractor>(definition = ProfileModuleProfileModuleClosure1x80)
    single<GetSubscriberClientProfile>(definition = ProfileModuleProfileModuleClosure1x81)
    single<GetSelectedSubscriberClientProfile>(definition = ProfileModuleProfileModuleClosure1x82)
    single<GetPrimarySubscriberClientProfile>(definition = ProfileModuleProfileModuleClosure1x83)
    single<GetSelectedSubscriberClientProfileEditorState>(definition = ProfileModuleProfileModuleClosure1x84)
    single<GetIdentityPayloadStringInteractor>(definition = ProfileModuleProfileModuleClosure1x85)
    single<GetSelectedUserIdentityStringInteractor>(definition = ProfileModuleProfileModuleClosure1x86)
    single<GetIdentityLastNameInteractor>(definition = ProfileModuleProfileModuleClosure1x87)
    single<GetSelectedUserIdentityInfo>(definition = ProfileModuleProfileModuleClosure1x88)
    single<GetPrimaryUserIdentityInfo>(definition = ProfileModuleProfileModuleClosure1x89)
    single<GetRequiredSubscriberProfileFields>(definition = ProfileModuleProfileModuleClosure1x90)
    single<ProfileEditorValidator>(definition = ProfileModuleProfileModuleClosure1x91)
    // The binding is the nested PendingProfileUpdateActor.Factory type, so Koin shares one Factory
    // instance. PendingProfileUpdateActor itself has no binding in this module, so a direct get()
    // of an actor can only succeed if another loaded module declares one.
    single<PendingProfileUpdateActor.Factory>(definition = ProfileModuleProfileModuleClosure1x92)
    single<SubmitPendingProfileChangeIntention>(definition = ProfileModuleProfileModuleClosure1x93)
    single<UpdateSubscriberClientProfile>(definition = ProfileModuleProfileModuleClosure1x94)
    single<GetAllowCreateSubscriberClientProfileSetting>(definition = ProfileModuleProfileModuleClosure1x95)
    single<GetEditSubscriberClientProfileView>(definition = ProfileModuleProfileModuleClosure1x96)
    single<GetAppointmentsWithMetrics>(definition = ProfileModuleProfileModuleClosure1x97)
    single<GetAppointmentsWithMetricsDetails>(definition = ProfileModuleProfileModuleClosure1x98)
    // These are the check-in id definitions. CheckInService is backed by
    // SubscriberClientCheckInIdRepositoryImpl, which is built from two scope lookups.
    // GetSubscriberClientCheckInId, GetPrimarySubscriberClientCheckInId and
    // GetSelectedSubscriberClientCheckInId are each built from two lookups as well. Because all of
    // them are singles, any of them that request the same type, CheckInService included, hold one
    // shared instance.
    single<LiabilityWaiverService>(definition = ProfileModuleProfileModuleClosure1x99)
    single<CheckInService>(definition = ProfileModuleProfileModuleClosure1x100)
    single<GetSubscriberClientCheckInId>(definition = ProfileModuleProfileModuleClosure1x101)
    single<GetPrimarySubscriberClientCheckInId>(definition = ProfileModuleProfileModuleClosure1x102)
    single<GetSelectedSubscriberClientCheckInId>(definition = ProfileModuleProfileModuleClosure1x103)
    // Besides five scope lookups, this interactor receives filesDir, the app-private internal
    // storage directory of the Context registered with Koin. As a single, it reads that directory
    // once when first built and keeps the same File afterwards.
    single<StoreOrUploadPendingLiabilityWaiverSignature>(definition = ProfileModuleProfileModuleClosure1x104)
    // viewModel registers a factory, not a singleton. Koin builds a new instance whenever a
    // screen's ViewModelStore has none for this type, and Android keeps that instance across
    // configuration changes until its owner is cleared. The singles a view model receives outlive
    // it, so two screens showing the same view model type get separate view models that share the
    // same interactors.
    viewModel<LiabilityWaiverViewModel>(definition = ProfileModuleProfileModuleClosure1x105)
    viewModel<LiabilityWaiverSignatureViewModel>(definition = ProfileModuleProfileModuleClosure1x106)
    viewModel<VerificationLinkViewModel>(definition = ProfileModuleProfileModuleClosure1x107)
    // SubscriberClientProfileViewModel takes six scope lookups and ProfileScheduleViewModel takes
    // seven. A missing binding for any of them surfaces when a screen first requests the view
    // model, not when the module loads.
    viewModel<SubscriberClientProfileViewModel>(definition = ProfileModuleProfileModuleClosure1x108)
    viewModel<ProfileScheduleViewModel>(definition = ProfileModuleProfileModuleClosure1x109)
    viewModel<ProfileWalletViewModel>(definition = ProfileModuleProfileModuleClosure1x110)
    viewModel<PassesListViewModel>(definition = ProfileModuleProfileModuleClosure1x111)
    viewModel<EditSubscriberClientProfileViewModel>(definition = ProfileModuleProfileModuleClosure1x112)
    viewModel<ProfileMetricsViewModel>(definition = ProfileModuleProfileModuleClosure1x113)
}
