/*
 * Builds the Koin dependency graph for the app. getCoreModules lists every module to load, and
 * coreModule registers core singletons through the closure objects. networkingCoreModule wires
 * JSON handling, base URLs, OkHttp clients, token storage and Retrofit services. Qualifiers are
 * declared once as private named values and keep bindings of the same type apart, such as the
 * three SharedPreferences, the several HttpUrl base addresses and the OkHttp clients; public
 * getters expose them so other modules resolve the same bindings. Koin creates single definitions
 * lazily, so declaration order need not follow dependencies. Every dependency must still be
 * registered in some loaded module by the time it is first requested.
 */
package com.weldaza.fma.core.di

import com.weldaza.properrideshop.R
import com.mindbodyonline.videoplayer.di.videoApiModule
import com.mindbodyonline.videoplayer.di.videoDomainModule
import com.mindbodyonline.videoplayer.di.videoPlayerModule
import android.content.SharedPreferences
import api.ApiClient
import api.LocationService
import api.MbDataClassService
import api.ProfileApi
import app.booking.api.ClassBookingService
import app.counter.GetOwnerId
import app.enrollment.CredentialsManager
import app.prefs3.CounterStore
import app.prefs3.TimestampStore
import calendar.CalendarEventSource
import calendar.CalendarGateway
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.mindbodyonline.android.api.identity.LegacyGatewayApi
import com.mindbodyonline.android.api.identity.UserGatewayApi
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.AccessTokenStorage
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenStorage
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenParam
import com.weldaza.fma.core.data.cache.BlockedReviewDao
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.CountryDao
import com.weldaza.fma.core.data.cache.GlobalSettingsDao
import com.weldaza.fma.core.data.cache.LocationDao
import com.weldaza.fma.core.data.cache.PersistentBmaDatabase
import com.weldaza.fma.core.data.cache.ProvinceDao
import com.weldaza.fma.core.data.cache.SiteSettingsDao
import com.weldaza.fma.core.data.cache.StaffDao
import com.weldaza.fma.core.data.cache.SubscriberInfoCache
import com.weldaza.fma.core.data.cache.SubscriberTabDao
import com.weldaza.fma.core.data.cache.WapLocationInfoDao
import com.weldaza.fma.core.data.remote.AuthTokenService
import com.weldaza.fma.core.data.remote.ClassRemoteDataSource
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.weldaza.fma.core.data.remote.model.retrofitadapter.UpstreamErrorResultParser
import com.weldaza.fma.core.data.remote.service.GymApi
import com.weldaza.fma.core.data.remote.service.GymCategoryService
import com.weldaza.fma.core.data.remote.service.IdentityUserApi
import com.weldaza.fma.core.data.remote.service.ReviewService
import com.weldaza.fma.core.data.remote.service.SiteSettingsApi
import com.weldaza.fma.core.data.remote.service.SubscriberInfoApi
import com.weldaza.fma.core.data.remote.service.SubscriberTabsApi
import com.weldaza.fma.core.data.remote.service.UserEmailService
import com.weldaza.fma.core.data.remote.service.UserProfileService
import com.weldaza.fma.core.data.remote.service.VisitService
import com.weldaza.fma.core.data.remote.service.VisitSignInApi
import com.weldaza.fma.core.data.remote.service.WorldRegionApi
import com.weldaza.fma.core.domain.interactor.AppVersionCode
import com.weldaza.fma.core.domain.interactor.AppVersionLabel
import com.weldaza.fma.core.domain.interactor.AppVersionNumber
import com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag
import com.weldaza.fma.core.feature.analytics.mixpanel.MixpanelInstanceFactory
import com.weldaza.fma.core.feature.auth.data.cache.service.AnonymousUserTokenStorage
import com.weldaza.fma.core.feature.auth.data.cache.service.AuthCacheService
import com.weldaza.fma.core.functional.CoalescenceOwner
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.core.functional.RestApiCaller
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenEmail
import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenPayload
import com.weldaza.fma.feature.location.domain.interactor.GetGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.location.domain.interactor.SaveGymIdInteractor
import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetLegacyLocations
import com.weldaza.fma.feature.video.domain.interactor.BuildUriWithNonce
import com.weldaza.fma.feature.video.domain.interactor.ExchangeNonce
import com.weldaza.fma.util.AnonymousIdProvider
import deeplink.domain.DeepLinkRepository
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import passes.UserPassesFetcher
import repository.AccessTokenService
import repository.AuthTokenManager
import repository.ConnectivityChecker
import repository.GlobalSettingsService
import repository.LocationReviewService
import repository.OnboardingStatusService
import repository.SiteSettingsService
import repository.SubscriberInfoService
import retrofit2.Retrofit
import staff.api.RemoteConnectStaffService
import staff.api.RemoteRestStaffService
import storage.FtuStatusStore
import videos.VirtualWellnessStudioSelectionService
import app.api.ranks.AppointmentsDataSource
import app.api.ranks.ProgressTrackingService
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Returns the list handed to Koin at startup. It holds the application module, the two core
 * modules and each feature module, then whatever overrideModules yields, spread in as varargs.
 * Keeping the overrides last matters because, when Koin allows overriding, a later definition with
 * the same type and qualifier replaces the earlier one. overrideModules is invoked once per call,
 * and an empty array adds nothing. The video API module receives okHttpAuthenticatedKey directly,
 * so it resolves the authenticated client.
 */
fun getCoreModules(overrideModules: () -> Array<Module>): List<Module> =
    listOf(
        applicationModule(),

        // Core modules
        networkingCoreModule(),
        coreModule(),

        // Feature modules
        getSplashModule(),
        renmeLixModule(),
        homeModule(),
        createProfileModule(),
        navigationModule(),
        reviewsModule(),
        staffModule(),
        bookModule(),
        buyModule(),
        videoPlayerModule(R.string.bma_app_name),
        videoApiModule(okHttpAuthenticatedKey),
        videoDomainModule(),
        createVideoModule(),
        createAuthenticationModule(),
        progressTrackingModule(),
        performanceMetricsModule(),
        messengerAiModule(),

        *overrideModules()
    )

/**
 * Registers the core singletons. Each closure object is itself the (Scope, ParametersHolder) -> T
 * definition, so its body runs only when that type and qualifier are first resolved, then the
 * instance is reused. Definitions that share a type here, the SharedPreferences, differ only by
 * qualifier. Callers must pass the matching named key or resolution fails with no definition
 * found.
 */
fun coreModule(): Module = module {
    single<DispatcherProvider>(definition = KoinModulesCoreModuleClosure1x1)
    single<CoalescenceOwner>(definition = KoinModulesCoreModuleClosure1x2)
    single<DeepLinkRepository>(definition = KoinModulesCoreModuleClosure1x3)
    // These three SharedPreferences share one type, so the qualifier alone selects between them.
    // For example, the CalendarGateway definition asks for userPreferencesKey through
    // getUserPreferencesKey.
    single<SharedPreferences>(tooltipsPreferencesKey, definition = KoinModulesCoreModuleClosure1x4)
    single<SharedPreferences>(sharedPreferencesKey, definition = KoinModulesCoreModuleClosure1x5)
    single<SharedPreferences>(userPreferencesKey, definition = KoinModulesCoreModuleClosure1x6)
    single<ProfileApi>(definition = KoinModulesCoreModuleClosure1x7)
    single<LocationService>(definition = KoinModulesCoreModuleClosure1x8)
    single<MbDataClassService>(definition = KoinModulesCoreModuleClosure1x9)
    single<CredentialsManager>(definition = KoinModulesCoreModuleClosure1x10)
    single<GetSiteSettings>(definition = KoinModulesCoreModuleClosure1x11)
    single<GetGymSettings>(definition = KoinModulesCoreModuleClosure1x12)
    single<LocationInteractor>(definition = KoinModulesCoreModuleClosure1x13)
    single<AppVersionNumber>(definition = KoinModulesCoreModuleClosure1x14)
    single<AppVersionCode>(definition = KoinModulesCoreModuleClosure1x15)
    single<AppVersionLabel>(definition = KoinModulesCoreModuleClosure1x16)
    single<MixpanelEnabledFlag>(definition = KoinModulesCoreModuleClosure1x17)
    single<MixpanelInstanceFactory>(definition = KoinModulesCoreModuleClosure1x18)
    // Bound only as the CalendarGateway interface. A request for ReminderPreferenceStore by its
    // own type finds no definition.
    single<CalendarGateway>(definition = KoinModulesCoreModuleClosure1x19)
    // The qualifier gymIdStorageKey picks the Koin binding, while the closure passes "gym_id_key"
    // as the storageKey argument. Renaming one does not change the other.
    single<TimestampStore>(gymIdStorageKey, definition = KoinModulesCoreModuleClosure1x20)
    // Same split as the line above: ownerIdStorageKey is the Koin qualifier, and "owner_id_key" is
    // the storageKey handed to createPreferencesStorage.
    single<CounterStore>(ownerIdStorageKey, definition = KoinModulesCoreModuleClosure1x21)
    single<BmaDatabase>(definition = KoinModulesCoreModuleClosure1x22)
    single<PersistentBmaDatabase>(definition = KoinModulesCoreModuleClosure1x23)
    single<LocationDao>(definition = KoinModulesCoreModuleClosure1x24)
    single<WapLocationInfoDao>(definition = KoinModulesCoreModuleClosure1x25)
    single<GlobalSettingsDao>(definition = KoinModulesCoreModuleClosure1x26)
    single<SubscriberTabDao>(definition = KoinModulesCoreModuleClosure1x27)
    single<StaffDao>(definition = KoinModulesCoreModuleClosure1x28)
    single<BlockedReviewDao>(definition = KoinModulesCoreModuleClosure1x29)
    single<UserPassesFetcher>(definition = KoinModulesCoreModuleClosure1x30)
    single<GetOwnerId>(definition = KoinModulesCoreModuleClosure1x31)
    single<GlobalSettingsService>(definition = KoinModulesCoreModuleClosure1x32)
    single<OnboardingStatusService>(definition = KoinModulesCoreModuleClosure1x33)
    single<GetLegacyLocations>(definition = KoinModulesCoreModuleClosure1x34)
    single<GetSelectedLocation>(definition = KoinModulesCoreModuleClosure1x35)
    single<GetSelectedLocationSubscriberId>(definition = KoinModulesCoreModuleClosure1x36)
    single<FtuStatusStore>(definition = KoinModulesCoreModuleClosure1x37)
    single<AnonymousIdProvider>(definition = KoinModulesCoreModuleClosure1x38)
    single<VirtualWellnessStudioSelectionService>(definition = KoinModulesCoreModuleClosure1x39)
    single<CountryDao>(definition = KoinModulesCoreModuleClosure1x40)
    single<ProvinceDao>(definition = KoinModulesCoreModuleClosure1x41)
    single<GetIdentityTokenPayload>(definition = KoinModulesCoreModuleClosure1x42)
    single<GetIdentityTokenEmail>(definition = KoinModulesCoreModuleClosure1x43)
    single<GetSelectedGymId>(definition = KoinModulesCoreModuleClosure1x44)
    single<SaveGymIdInteractor>(definition = KoinModulesCoreModuleClosure1x45)
    single<GetGymInfo>(definition = KoinModulesCoreModuleClosure1x46)
    single<GetSelectedGymInfo>(definition = KoinModulesCoreModuleClosure1x47)
    single<ClassRemoteDataSource>(definition = KoinModulesCoreModuleClosure1x48)
    single<ClassBookingService>(definition = KoinModulesCoreModuleClosure1x49)
    single<CalendarEventSource>(definition = KoinModulesCoreModuleClosure1x50)
    single<SiteSettingsDao>(definition = KoinModulesCoreModuleClosure1x51)
    single<SiteSettingsService>(definition = KoinModulesCoreModuleClosure1x52)
    single<ExchangeNonce>(definition = KoinModulesCoreModuleClosure1x53)
    single<BuildUriWithNonce>(definition = KoinModulesCoreModuleClosure1x54)
    // Declared after MixpanelEnabledFlag, which needs it. That still works because Koin looks the
    // config up only when MixpanelEnabledFlag is first created.
    single<FirebaseRemoteConfig>(definition = KoinModulesCoreModuleClosure1x55)
    single<SubscriberInfoCache>(definition = KoinModulesCoreModuleClosure1x56)
    single<SubscriberInfoService>(definition = KoinModulesCoreModuleClosure1x57)
    single<LocationReviewService>(definition = KoinModulesCoreModuleClosure1x58)
}

/**
 * Qualifier names are plain strings. Two definitions of one type under equal names collide, so
 * each name must stay unique for its type.
 */
private val tooltipsPreferencesKey = named("brandedapp.preferences.tooltips")
private val sharedPreferencesKey = named("brandedapp.preferences.shared")
private val userPreferencesKey = named("brandedapp.preferences.user")
/**
 * The string values of userStorageKey and anonymousStorageKey also reach createAuthCacheService as
 * its third argument. Renaming them changes that argument as well as the Koin lookup.
 */
private val userStorageKey = named("bma.user.storage")
private val anonymousStorageKey = named("bma.anonymous.storage")
private val anonymousTokenStorageKey = named("user.anonymous.token.storage")
private val ownerIdStorageKey = named("bma.owner_id.storage")
private val gymIdStorageKey = named("bma.gym_id.storage")
private val gatewayKey = named("brandedapp.gateway")
private val userGatewayKey = named("brandedapp.user_gateway")
private val identityKey = named("brandedapp.identity")
private val connectApiKey = named("brandedapp.connect_api")
private val restApiKey = named("brandedapp.rest_api")
private val wapApiKey = named("brandedapp.wap_api")
/**
 * okHttpBaseKey names an OkHttpClient.Builder rather than a client. The anonymous, authenticated
 * and no-token keys name built OkHttpClient instances.
 */
private val okHttpBaseKey = named("com.mindbodyonline.fma.okhttpclient.base")
private val okHttpAnonymousKey =
    named("com.mindbodyonline.fma.okhttpclient.anonymous")
private val okHttpAuthenticatedKey =
    named("com.mindbodyonline.fma.okhttpclient.authenticated")
private val okHttpNoTokenKey = named("com.mindbodyonline.fma.okhttpclient.notoken")
private val anonTokenParamKey = named("brandedapp.anon.token.param")
private val authenticatedTokenParamKey =
    named("brandedapp.authenticated.token.param")
private val fitmetrixApiKey = named("brandedapp.fitmetrix_api")
private val contentManagementApiKey = named("brandedapp.content_management_api")
private val virtualWellnessKey = named("brandedapp.virtual_wellness")

/**
 * The public getters return the private qualifier objects themselves, so every module that uses
 * them matches the same bindings without repeating the name strings.
 */
fun getSharedPreferencesKey() = sharedPreferencesKey

fun getTooltipsPreferencesKey() = tooltipsPreferencesKey

fun getUserPreferencesKey() = userPreferencesKey

fun getAnonymousStorageKey() = anonymousStorageKey

fun getAnonymousTokenStorageKey() = anonymousTokenStorageKey

fun getOwnerIdStorageKey() = ownerIdStorageKey

fun getGymIdStorageKey() = gymIdStorageKey

fun getUserStorageKey() = userStorageKey

fun getGatewayKey() = gatewayKey

fun getIdentityKey() = identityKey

fun getUserGatewayKey() = userGatewayKey

fun getConnectApiKey() = connectApiKey

fun getRestApiKey() = restApiKey

fun getWapApiKey() = wapApiKey

fun getOkHttpBaseKey() = okHttpBaseKey

fun getOkHttpNoTokenKey() = okHttpNoTokenKey

fun getAnonTokenParamKey() = anonTokenParamKey

fun getAuthenticatedTokenParamKey() = authenticatedTokenParamKey

fun getOkHttpAnonymousKey() = okHttpAnonymousKey

fun getOkHttpAuthenticatedKey() = okHttpAuthenticatedKey

fun getFitmetrixApiKey() = fitmetrixApiKey

fun getContentManagementApiKey() = contentManagementApiKey

fun getVirtualWellnessKey() = virtualWellnessKey

/**
 * Registers networking: connectivity checking, Gson and parsers, the endpoint provider, base URLs,
 * OkHttp clients, auth token storage and parameters, and the API services. Most services come from
 * a fresh Retrofit.Builder plus the HttpUrl qualifier for their base address and the OkHttpClient
 * qualifier for their client.
 */
fun networkingCoreModule(): Module = module {
    single<ConnectivityChecker>(definition = KoinModulesNetworkingCoreModuleClosure1x1)
    single<Gson> { createGson() }
    single<JsonParser>(definition = KoinModulesNetworkingCoreModuleClosure1x3)
    single<RestApiCaller>(definition = KoinModulesNetworkingCoreModuleClosure1x4)
    single<UpstreamErrorResultParser> { UpstreamErrorResultParser() }
    single<EndpointProvider>(definition = KoinModulesNetworkingCoreModuleClosure1x6)
    // Each HttpUrl below is distinguished only by its qualifier. retrofitService looks one up by
    // the baseUrlKey it is given, so a service pointed at an unregistered key fails on first
    // resolution.
    single<HttpUrl>(gatewayKey, definition = KoinModulesNetworkingCoreModuleClosure1x7)
    single<HttpUrl>(userGatewayKey, definition = KoinModulesNetworkingCoreModuleClosure1x8)
    single<HttpUrl>(connectApiKey, definition = KoinModulesNetworkingCoreModuleClosure1x9)
    single<HttpUrl>(identityKey, definition = KoinModulesNetworkingCoreModuleClosure1x10)
    single<HttpUrl>(restApiKey, definition = KoinModulesNetworkingCoreModuleClosure1x11)
    // These two are String values, not HttpUrl. They must be resolved as get<String>(qualifier)
    // and cannot feed retrofitService, which asks for HttpUrl.
    single<String>(contentManagementApiKey, definition = KoinModulesNetworkingCoreModuleClosure1x12)
    single<String>(virtualWellnessKey, definition = KoinModulesNetworkingCoreModuleClosure1x13)
    single<HttpUrl>(wapApiKey, definition = KoinModulesNetworkingCoreModuleClosure1x14)
    single<HttpUrl>(fitmetrixApiKey, definition = KoinModulesNetworkingCoreModuleClosure1x15)
    single<OkHttpClient.Builder>(okHttpBaseKey, definition = KoinModulesNetworkingCoreModuleClosure1x16)
    // factory, not single, so each get<Retrofit.Builder>() returns a new builder. retrofitService
    // and the LegacyGatewayApi definition set baseUrl and client on it. A shared builder would
    // carry one service's base URL and client into the next. Retrofit tries converter factories in
    // the order added, so the REST response converter gets the first chance at each type and the
    // Gson converter handles what it declines.
    factory<Retrofit.Builder> {
        createRetrofitBuilder(
            listOf(
                createRestApiResponseConverterFactory(get(), get<UpstreamErrorResultParser>()),
                createGsonFactory(get()),
            )
        )
    }
    // Koin keeps whatever ApiClient.getInstance() returns on first resolution.
    single<ApiClient> { ApiClient.getInstance() }
    // Two AuthCacheService singletons differ only by qualifier and storage name. Only the user one
    // is also bound as TokenStorage, so the TokenStorage binding always points at user storage.
    single<AuthCacheService>(userStorageKey) {
        createAuthCacheService(androidContext(), get(), userStorageKey.value)
    } bind TokenStorage::class
    single<AuthCacheService>(anonymousStorageKey) {
        createAuthCacheService(androidContext(), get(), anonymousStorageKey.value)
    }
    // Wraps the anonymous and the user AuthCacheService, each found by its qualifier. Both
    // definitions sit just above in this module.
    single<AccessTokenStorage>(anonymousTokenStorageKey) {
        AnonymousUserTokenStorage(
            anonymousAccessTokenStorage = get(anonymousStorageKey),
            userAccessTokenStorage = get(userStorageKey),
        )
    }
    // Token parameter for anonymous calls. It uses the environment manager and GetAnonymousToken,
    // both resolved unqualified, and the anonymous AuthCacheService.
    single<TokenParam>(anonTokenParamKey) {
        provideAnonymousTokenParam(
            environmentManager = get(),
            getAnonymousToken = get(),
            anonymousTokenStorage = get<AuthCacheService>(anonymousStorageKey),
        )
    }
    // Builds the OAuth token parameter factory and keeps only its tokenParam. The client
    // configuration is read from the EndpointProvider's endpoint once, when this singleton is
    // first created, and passed in as a value.
    single<TokenParam>(authenticatedTokenParamKey) {
        createOAuthTokenParamFactory(
            clientConfiguration = get<EndpointProvider>().endpoint.clientConfiguration,
            anonymousUserTokenStorage = get(anonymousTokenStorageKey),
            getAnonymousToken = get(),
            anonymousTokenStorage = get<AuthCacheService>(anonymousStorageKey),
            passwordTokenStorage = get(userStorageKey),
            userLogoutReportingService = get(),
        ).tokenParam
    }
    // Each service pairs a base-URL qualifier with a client qualifier. For example, GymApi targets
    // the wapApi base URL over the anonymous client, while ReviewService uses that same base URL
    // over the authenticated client. Changing a client key changes which configured client sends
    // that service's requests.
    single<GymApi> { retrofitService(wapApiKey, okHttpAnonymousKey) }
    single<GymCategoryService> { retrofitService(gatewayKey, okHttpAuthenticatedKey) }
    single<SubscriberInfoApi> { retrofitService(gatewayKey, okHttpAnonymousKey) }
    single<VisitService> { retrofitService(gatewayKey, okHttpAuthenticatedKey) }
    single<IdentityUserApi> { retrofitService(userGatewayKey, okHttpAnonymousKey) }
    single<WorldRegionApi> { retrofitService(connectApiKey, okHttpAnonymousKey) }
    single<RemoteConnectStaffService> { retrofitService(connectApiKey, okHttpAnonymousKey) }
    single<SubscriberTabsApi> { retrofitService(restApiKey, okHttpAnonymousKey) }
    single<RemoteRestStaffService> { retrofitService(restApiKey, okHttpAnonymousKey) }
    single<ReviewService> { retrofitService(wapApiKey, okHttpAuthenticatedKey) }
    single<UserGatewayApi> { retrofitService(userGatewayKey, okHttpAuthenticatedKey) }
    // Built by hand because its base URL comes from legacyGatewayUrl applied to an unqualified
    // dependency, not from a registered HttpUrl qualifier. It still takes a fresh builder from the
    // factory and the authenticated client.
    single<LegacyGatewayApi> {
        get<Retrofit.Builder>()
            .baseUrl(legacyGatewayUrl(get()))
            .client(get(okHttpAuthenticatedKey))
            .build()
            .create(LegacyGatewayApi::class.java)
    }
    // The remaining definitions use closure objects. Lazy resolution lets the OkHttp clients below
    // be declared after the services above that depend on them.
    single<AuthTokenService>(definition = KoinModulesNetworkingCoreModuleClosure1x31)
    single<AuthTokenManager>(definition = KoinModulesNetworkingCoreModuleClosure1x32)
    single<RefreshAccessToken>(definition = KoinModulesNetworkingCoreModuleClosure1x33)
    single<AccessTokenService>(definition = KoinModulesNetworkingCoreModuleClosure1x34)
    // Three built clients, one per qualifier. The Retrofit services declared in this module pick
    // only the anonymous or the authenticated one.
    single<OkHttpClient>(okHttpNoTokenKey, definition = KoinModulesNetworkingCoreModuleClosure1x35)
    single<OkHttpClient>(okHttpAnonymousKey, definition = KoinModulesNetworkingCoreModuleClosure1x36)
    single<OkHttpClient>(okHttpAuthenticatedKey, definition = KoinModulesNetworkingCoreModuleClosure1x37)
    single<GetAnonymousToken>(definition = KoinModulesNetworkingCoreModuleClosure1x38)
    single<UserEmailService>(definition = KoinModulesNetworkingCoreModuleClosure1x39)
    single<UserProfileService>(definition = KoinModulesNetworkingCoreModuleClosure1x40)
    single<VisitSignInApi>(definition = KoinModulesNetworkingCoreModuleClosure1x41)
    single<ProgressTrackingService>(definition = KoinModulesNetworkingCoreModuleClosure1x54)
    single<AppointmentsDataSource>(definition = KoinModulesNetworkingCoreModuleClosure1x55)
    // Declaration order inside a module does not affect Koin lookup, so this definition can sit
    // last.
    single<SiteSettingsApi>(definition = KoinModulesNetworkingCoreModuleClosure1x30)
}

/** A Retrofit service on the base URL registered under [baseUrlKey], called through the client under [okHttpKey]. */
private inline fun <reified T : Any> Scope.retrofitService(baseUrlKey: Qualifier, okHttpKey: Qualifier): T =
    get<Retrofit.Builder>()
        .baseUrl(get<HttpUrl>(baseUrlKey))
        .client(get<OkHttpClient>(okHttpKey))
        .build()
        .create(T::class.java)
