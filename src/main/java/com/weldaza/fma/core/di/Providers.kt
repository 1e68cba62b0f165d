/*
 * Top-level factory functions that build app-wide objects: preference files, the profile editor's
 * field validators, per-service base URLs, OkHttp and Retrofit builders, token parameters, Room
 * databases, the Places client and remote config. createEnvironmentManager reads the saved
 * endpoint into Endpoint.localBaseUrl and ApiConfig before it returns an EndpointProviderImpl.
 * Each *Url function and pickASpotEnvironment then maps that provider's endpoint to one base
 * address or environment per backend. LOCAL usually takes a URL carried on the endpoint itself,
 * and non-production endpoints fall back to staging or production defaults that differ per
 * service. Keep the URL functions consistent with each other when an Endpoint constant is added.
 */
package com.weldaza.fma.core.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.util.PatternsCompat
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.weldaza.fma.core.data.OAuthTokenParamFactory
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.PersistentBmaDatabase
import com.weldaza.fma.core.data.remote.EndpointAuthProvider
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.data.remote.model.gsonadapter.GsonParser
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.weldaza.fma.core.data.remote.model.retrofitadapter.RestApiResponseTypeConverter
import com.weldaza.fma.core.data.remote.service.EndpointProviderImpl
import com.weldaza.fma.core.data.remote.service.VirtualWellnessStudioSelectionServiceImpl
import com.weldaza.fma.core.feature.auth.data.cache.service.AuthCacheService
import com.weldaza.fma.core.feature.auth.data.cache.service.SharedPreferencesTokenStorage
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver
import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import com.weldaza.fma.feature.profile.presentation.CountryValidator
import com.weldaza.fma.feature.profile.presentation.DateValidator
import com.weldaza.fma.feature.profile.presentation.GenderValidator
import com.weldaza.fma.feature.profile.presentation.LiabilityWaiverValidator
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ProvinceValidator
import com.weldaza.fma.feature.profile.presentation.ReferralTypeValidator
import com.weldaza.fma.feature.profile.presentation.RegexValidator
import com.weldaza.fma.feature.profile.presentation.StringDisallowListValidator
import com.weldaza.fma.feature.profile.presentation.StringPresenceValidator
import com.weldaza.fma.model.BaseMindBodyResponse
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser
import com.weldaza.properrideshop.R
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mindbodyonline.android.api.identity.BusinessLinksApi
import com.mindbodyonline.android.api.identity.LegacyGatewayApi
import com.mindbodyonline.android.api.identity.UserGatewayApi
import com.mindbodyonline.android.api.rest.Environment as RestEnvironment
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.AccessTokenStorage
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenParam
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import com.mindbodyonline.connect.api.Environment as ConnectEnvironment
import com.mindbodyonline.connect.utils.Endpoint
import com.mindbodyonline.fitmetrix.api.Environment
import com.mindbodyonline.pickaspot.api.PickASpotApi
import com.mindbodyonline.pickaspot.api.pickASpotRepository
import kotlinx.coroutines.runBlocking
import okhttp3.ConnectionPool
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import passes.UserPassesFetcher
import videos.VirtualWellnessStudioSelectionService
import repository.ConnectivityChecker
import repository.CountryService
import repository.SessionManager
import payments.ApiConfig
import api.ApiClient
import dataservice.MindBodyDataService
import config.DataServiceConfig
import provider.InstanceProvider
import provider.InstanceProviderImpl
import preferences.PreferencesCountStorage
import preferences.PreferencesCountCache
import logging.Logger
import converter.AccessTokenConverter
import com.mindbodyonline.android.auth.okhttp.AuthenticatedOkHttpClient
import app.http.NetworkConnectivityInterceptor
import app.http.UserAgentInterceptor
import interceptor.InterceptorFactory
import app.http.EmptyBodyInterceptor
import com.mindbodyonline.pickaspot.domain.LocationPicker

/**
 * Tooltip state lives in its own private preferences file, apart from the shared file that
 * sharedPreferencesFor uses by default.
 */
internal fun tooltipsPreferences(
    context: Context
): SharedPreferences = sharedPreferencesFor(context, "com.weldaza.properrideshop.tooltips")

internal fun defaultSharedPreferences(
    context: Context
): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

/**
 * Callers that omit fileName all get the same shared file. MODE_PRIVATE keeps the file readable
 * only by this app's UID.
 */
fun sharedPreferencesFor(
    context: Context,
    fileName: String = "com.weldaza.properrideshop.shared"
): SharedPreferences =
    context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

/**
 * Hands out the InstanceProviderImpl singleton rather than a new instance, so every caller shares
 * its state.
 */
internal fun provideInstance(): InstanceProvider = InstanceProviderImpl.INSTANCE

/**
 * Builds one validator per profile field. The simple text fields each pair the required-fields
 * lookup with their own closure object. Country and province go through the region repository. The
 * emergency email is matched with the platform email pattern. Birth date uses the dependent bounds
 * (upper limit today), not the 13-year custodian bounds. Email opt-in gets a default validator
 * with no required-fields lookup.
 */
fun provideProfileEditorValidator(
    worldRegionsRepository: CountryService,
    getGenderOptions: GetGenderOptions,
    getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    getLiabilityWaiver: GetLiabilityWaiver,
    getReferralTypes: GetReferralTypes
): ProfileEditorValidator = ProfileEditorValidator(
    getRequiredSubscriberProfileFields = getRequiredSubscriberProfileFields,
    liabilityWaiverValidator = LiabilityWaiverValidator(
        getLiabilityWaiver
    ),
    cellPhoneValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure
    ),
    workPhoneValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure10
    ),
    homePhoneValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure11
    ),
    countryValidator = CountryValidator(
        worldRegionsRepository
    ),
    addressValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure12
    ),
    cityValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure13
    ),
    provinceValidator = ProvinceValidator(
        getRequiredSubscriberProfileFields,
        worldRegionsRepository
    ),
    zipValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure2
    ),
    emergencyContactNameValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure3
    ),
    emergencyContactRelationshipValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure4
    ),
    emergencyContactPhoneValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure5
    ),
    emergencyContactEmailValidator = RegexValidator(
        getRequiredSubscriberProfileFields,
        PatternsCompat.EMAIL_ADDRESS.toRegex(),
        ProvidersProvideProfileEditorValidatorClosure6
    ),
    birthDateValidator = getDependentBirthDateValidator(
        getRequiredSubscriberProfileFields
    ),
    genderValidator = GenderValidator(
        getRequiredSubscriberProfileFields,
        getGenderOptions
    ),
    referralTypeValidator = ReferralTypeValidator(
        getRequiredSubscriberProfileFields,
        getReferralTypes
    ),
    firstNameValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure7
    ),
    middleNameValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure8
    ),
    lastNameValidator = StringPresenceValidator(
        getRequiredSubscriberProfileFields,
        ProvidersProvideProfileEditorValidatorClosure9
    ),
    emailOptInValidator = ProfileFieldValidator.DefaultProfileFieldValidator<Boolean>(),
)

/**
 * Passes bounds of 120 years ago through 13 years ago. For example, a date 12 years back lies
 * after maxDate. Both bounds come from LocalDate.now() when the validator is built, so a
 * long-lived instance keeps the dates from its creation.
 */
internal fun getCustodianBirthDateValidator(
    getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields
) = DateValidator(
    getRequiredSubscriberProfileFields,
    minDate = LocalDate.now().minusYears(120L),
    maxDate = LocalDate.now().minusYears(13L),
    isRequired = { it.birthDate }
)

/**
 * Same 120-year lower bound as the custodian validator, but the upper bound is today, so any past
 * date within 120 years is inside the range. The bounds are fixed when this function runs.
 */
internal fun getDependentBirthDateValidator(
    getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields
) = DateValidator(
    getRequiredSubscriberProfileFields,
    minDate = LocalDate.now().minusYears(120L),
    maxDate = LocalDate.now(),
    isRequired = { it.birthDate }
)

/**
 * Wraps the given Gson instance, so the parser follows whatever adapters that Gson was built with.
 */
fun createJsonParser(gson: Gson): JsonParser = GsonParser(gson)

fun createPickASpotRepository(
    okHttpClient: OkHttpClient,
    environment: PickASpotApi.Environment
): LocationPicker {
    return pickASpotRepository(
        okHttpClient = okHttpClient,
        environment = environment,
    )
}

/**
 * Only PRODUCTION and LOCAL have dedicated Pick-a-Spot environments; every other endpoint, such as
 * INTEGRATION or DEVELOPMENT, goes to STAGING.
 */
fun pickASpotEnvironment(
    environmentManager: EndpointProvider
): PickASpotApi.Environment {
    return when (environmentManager.endpoint) {
        Endpoint.PRODUCTION -> PickASpotApi.Environment.PROD
        Endpoint.LOCAL -> PickASpotApi.Environment.LOCAL
        else -> PickASpotApi.Environment.STAGING
    }
}

fun createRemoteConfig(): FirebaseRemoteConfig {
    // The XML defaults are what getters return until a fetched and activated config replaces them.
    return Firebase.remoteConfig.apply {
        setDefaults(R.xml.remote_config_defaults)
    }
}

fun createLogger(baseTag: String): Logger {
    return Logger(baseTag = baseTag)
}

// Applies the endpoint saved in preferences before creating the provider
fun createEnvironmentManager(context: Context): EndpointProvider {
    // "FMAPref" is a separate file from the default and shared preferences used elsewhere here, so
    // the endpoint keys must be written to this same file.
    val preferences = context.getSharedPreferences("FMAPref", Context.MODE_PRIVATE)
    // A stored URL only updates the static Endpoint.localBaseUrl. Nothing here resets it when the
    // key is absent, so it keeps whatever value it already had.
    preferences.getString("endpoint_url", null)?.let {
        Endpoint.localBaseUrl = it
    }
    // A missing key yields PRODUCTION. A stored name that matches no Endpoint constant makes
    // valueOf throw IllegalArgumentException during startup.
    val endpoint = preferences
        .getString("endpoint", Endpoint.PRODUCTION.name)
        ?.let { Endpoint.valueOf(it) }
    endpoint?.let {
        ApiConfig.setEndpoint(it)
    }
    return EndpointProviderImpl()
}

/**
 * Uses the current endpoint's client configuration and auth provider, read once at construction. A
 * later endpoint change is not reflected in this TokenParam.
 */
fun provideAnonymousTokenParam(
    environmentManager: EndpointProvider,
    getAnonymousToken: GetAnonymousToken,
    anonymousTokenStorage: AccessTokenStorage
) = TokenParam(
    environmentManager.endpoint.clientConfiguration,
    anonymousTokenStorage,
    {
        // runBlocking blocks whichever thread invokes this callback until the closure, built over
        // getAnonymousToken and the anonymous storage, completes.
        runBlocking(
            block = ProvidersProvideAnonymousTokenParamTokenDroppedListenerClosure1x1(
                getAnonymousToken,
                anonymousTokenStorage
            )
        )
    },
    1L,
    TimeUnit.MINUTES,
    EndpointAuthProvider(environmentManager.endpoint),
)

/**
 * Stores tokens in the default preferences file under storageKey, serialised through
 * AccessTokenConverter with the given Gson.
 */
fun createAuthCacheService(
    context: Context,
    gson: Gson,
    storageKey: String,
) = SharedPreferencesTokenStorage(
    preferences = PreferenceManager.getDefaultSharedPreferences(context),
    tokenConverter = AccessTokenConverter(gson),
    key = storageKey,
)

/**
 * A pool of zero idle connections with a one-nanosecond keep-alive means connections are not kept
 * for reuse after a call. Interceptors run in the order added: the connectivity check first, then
 * the user-agent header, then the empty-body handling.
 */
fun createNetworkOkHttpClientBuilder(networkMonitor: ConnectivityChecker): OkHttpClient.Builder =
    OkHttpClient.Builder()
        .connectionPool(ConnectionPool(0, 1L, TimeUnit.NANOSECONDS))
        .protocols(listOf(Protocol.HTTP_1_1))
        .addInterceptor(NetworkConnectivityInterceptor(networkMonitor))
        .addInterceptor(UserAgentInterceptor(InterceptorFactory.create()))
        .addInterceptor(EmptyBodyInterceptor)

/**
 * Same pool and HTTP/1.1 settings as the network builder, but with no interceptors, for callers
 * that add their own.
 */
fun createBaseOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
    .connectionPool(ConnectionPool(0, 1L, TimeUnit.NANOSECONDS))
    .protocols(listOf(Protocol.HTTP_1_1))

/**
 * The factory receives both Gson and the XML response parser, so it can convert JSON as well as
 * XML response bodies.
 */
fun createRestApiResponseConverterFactory(
    gson: Gson,
    xmlDataParser: BaseMindBodyResponseParser<BaseMindBodyResponse>
) = RestApiResponseTypeConverter.Factory(gson, xmlDataParser)

/**
 * This when has no else, so it must cover every Endpoint constant; adding one breaks compilation
 * here and in connectApiUrl. LOCAL uses return to skip .url() because toHttpUrl already yields an
 * HttpUrl.
 */
fun restApiUrl(environmentManager: EndpointProvider): HttpUrl {
    return when (environmentManager.endpoint) {
        Endpoint.PRODUCTION -> RestEnvironment.PROD
        Endpoint.INTEGRATION -> RestEnvironment.STAGING
        Endpoint.DEVELOPMENT -> RestEnvironment.DEVELOPMENT
        Endpoint.LOCAL -> return environmentManager.endpoint.api.toHttpUrl()
    }.url()
}

/**
 * DEVELOPMENT and any other unlisted endpoint fall to the else branch, which is the production
 * progress-tracking URL, not staging.
 */
fun progressTrackingUrl(environmentManager: EndpointProvider): HttpUrl {
    return when (environmentManager.endpoint) {
        Endpoint.PRODUCTION -> Environment.PROGRESS_TRACKING_PROD
        Endpoint.INTEGRATION -> Environment.PROGRESS_TRACKING_STAGING
        Endpoint.LOCAL -> return environmentManager.endpoint.fitmetrixApi.toHttpUrl()
        else -> Environment.PROGRESS_TRACKING_PROD
    }.url()
}

/**
 * Both DEVELOPMENT and LOCAL take the endpoint's own userGateway string. toHttpUrl throws
 * IllegalArgumentException if that string is not a valid http or https URL.
 */
fun userGatewayUrl(environmentManager: EndpointProvider): HttpUrl {
    return when (environmentManager.endpoint) {
        Endpoint.PRODUCTION -> UserGatewayApi.Environment.PROD.url()
        Endpoint.INTEGRATION -> UserGatewayApi.Environment.STAGING.url()
        else -> environmentManager.endpoint.userGateway.toHttpUrl()
    }
}

/**
 * Mirrors progressTrackingUrl: only INTEGRATION gets staging, and DEVELOPMENT resolves to the
 * production metrics URL.
 */
fun performanceMetricsUrl(environmentManager: EndpointProvider): HttpUrl =
    when (environmentManager.endpoint) {
        Endpoint.PRODUCTION -> Environment.PERFORMANCE_METRICS_V2_PROD.url()
        Endpoint.INTEGRATION -> Environment.PERFORMANCE_METRICS_V2_STAGING.url()
        Endpoint.LOCAL -> environmentManager.endpoint.fitmetrixApi.toHttpUrl()
        else -> Environment.PERFORMANCE_METRICS_V2_PROD.url()
    }

/**
 * LOCAL reuses the endpoint's userGateway address. DEVELOPMENT lands on the fixed sandbox URL in
 * the else branch.
 */
fun legacyGatewayUrl(environmentManager: EndpointProvider): HttpUrl {
    return when (environmentManager.endpoint) {
        Endpoint.PRODUCTION -> LegacyGatewayApi.Environment.PROD.url()
        Endpoint.INTEGRATION -> LegacyGatewayApi.Environment.STAGING.url()
        Endpoint.LOCAL -> environmentManager.endpoint.userGateway.toHttpUrl()
        else -> "https://www.staging.platform.example/identity-sandbox/legacy/".toHttpUrl()
    }
}

/**
 * Two AccessTokenStorage arguments share a type, so their order in the call below is the only
 * thing telling them apart. The anonymous-user storage goes second and the anonymous storage
 * seventh.
 */
fun createOAuthTokenParamFactory(
    clientConfiguration: ClientConfiguration,
    anonymousUserTokenStorage: @JvmSuppressWildcards AccessTokenStorage,
    getAnonymousToken: GetAnonymousToken,
    anonymousTokenStorage: @JvmSuppressWildcards AccessTokenStorage,
    passwordTokenStorage: @JvmSuppressWildcards AuthCacheService,
    userLogoutReportingService: SessionManager,
): OAuthTokenParamFactory {
    return OAuthTokenParamFactory(
        clientConfiguration,
        anonymousUserTokenStorage,
        1L,
        TimeUnit.MINUTES,
        userLogoutReportingService,
        getAnonymousToken,
        anonymousTokenStorage,
        passwordTokenStorage,
    )
}

fun createPasswordValidator(): PasswordValidator = PasswordValidator()

/**
 * A plain Gson with no registered type adapters or naming policy. Any custom serialisation must
 * come from annotations on the model classes.
 */
fun createGson(
): Gson = GsonBuilder().create()

fun createGsonFactory(
    gson: Gson
): GsonConverterFactory = GsonConverterFactory.create(gson)

/**
 * Factories are appended in list order. Retrofit picks the first factory that returns a converter
 * for a type, so put the more specific factories before a catch-all Gson factory.
 */
fun createRetrofitBuilder(
    converterFactories: List<Converter.Factory>
): Retrofit.Builder = Retrofit.Builder().apply {
    this.converterFactories().addAll(converterFactories)
}

/**
 * build() is called here on the passed builder, so the caller's builder stays usable for other
 * clients.
 */
fun createAuthenticatedOkHttpClient(
    baseOkHttpClient: OkHttpClient.Builder,
    tokenParam: TokenParam
): OkHttpClient {
    return AuthenticatedOkHttpClient.create(baseOkHttpClient.build(), tokenParam)
}

/**
 * LOCAL points business links at the endpoint's userGateway address. INTEGRATION and DEVELOPMENT
 * both use STAGING.
 */
fun businessLinksUrl(environmentManager: EndpointProvider): HttpUrl {
    return when (environmentManager.endpoint) {
        Endpoint.PRODUCTION -> BusinessLinksApi.Environment.PROD.url()
        Endpoint.LOCAL -> environmentManager.endpoint.userGateway.toHttpUrl()
        else -> BusinessLinksApi.Environment.STAGING.url()
    }
}

/**
 * Exhaustive like restApiUrl. LOCAL returns the endpoint's connect string directly, bypassing
 * .url().
 */
fun connectApiUrl(environmentManager: EndpointProvider): HttpUrl {
    return when (environmentManager.endpoint) {
        Endpoint.PRODUCTION -> ConnectEnvironment.PROD
        Endpoint.INTEGRATION -> ConnectEnvironment.STAGING
        Endpoint.DEVELOPMENT -> ConnectEnvironment.DEVELOPMENT
        Endpoint.LOCAL -> return environmentManager.endpoint.connect.toHttpUrl()
    }.url()
}

/**
 * Only version 23 to 24 has an explicit migration. Any other version jump has no path, so
 * fallbackToDestructiveMigration drops and recreates the tables and loses cached data.
 */
fun createBmaDatabase(context: Context): BmaDatabase {
    val migration23To24 = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new column is nullable TEXT with no default, so existing purchase_history rows
            // get NULL for site_id.
            database.execSQL("ALTER TABLE purchase_history ADD COLUMN site_id TEXT")
        }
    }
    return Room.databaseBuilder(context, BmaDatabase::class.java, "appdatabase.db")
        .addMigrations(migration23To24)
        .fallbackToDestructiveMigration()
        .build()
}

fun createPlacesClient(context: Context): PlacesClient {
    // Places must be initialised with the key before createClient; calling createClient first
    // fails. The key comes from the maps_key string resource.
    Places.initializeWithNewPlacesApiEnabled(context, context.getString(R.string.maps_key))
    return Places.createClient(context)
}

/**
 * No migrations and no destructive fallback are configured, so changing PersistentBmaDatabase's
 * schema version requires adding a migration here or Room fails on open.
 */
fun createPersistentBmaDatabase(context: Context): PersistentBmaDatabase {
    return Room.databaseBuilder(context, PersistentBmaDatabase::class.java, "persistentappdatabase.db").build()
}


/**
 * Passes the location interactor in as getWapGlobalSettings, so the implementation reads global
 * settings through LocationInteractor.
 */
fun createVirtualWellnessStudioSelectionService(
    getSelectedLocation: GetSelectedLocation,
    getWapGlobalSettings: LocationInteractor
): VirtualWellnessStudioSelectionService {
    return VirtualWellnessStudioSelectionServiceImpl(
        getSelectedLocation = getSelectedLocation,
        getWapGlobalSettings = getWapGlobalSettings,
    )
}

/**
 * Builds the data service from a config for the current endpoint and the ApiClient's HTTP client.
 * It then sets the same ApiClient as delegate before wrapping it, so the fetcher only receives a
 * service whose delegate is already set.
 */
fun createMindbodyApiService(
    environmentManager: EndpointProvider,
    context: Application,
    mbDataService: ApiClient
): UserPassesFetcher {
    val dataServiceConfig = DataServiceConfig(environmentManager.endpoint)
    val dataService = MindBodyDataService.getInstance(
        dataServiceConfig,
        mbDataService.client,
        context
    )
    dataService.setDelegate(mbDataService)
    return UserPassesFetcher(
        environmentManager = environmentManager,
        dataService = dataService,
    )
}

/**
 * Uses the default preferences file under the caller's storageKey, the same file as
 * createAuthCacheService, so keys must not collide.
 */
fun createPreferencesStorage(context: Context, storageKey: String): PreferencesCountStorage {
    return PreferencesCountStorage(
        sharedPreferencesMapper = PreferenceManager.getDefaultSharedPreferences(context),
        storageKey = storageKey,
    )
}

/**
 * Same file and key scheme as createPreferencesStorage; passing the same storageKey to both makes
 * them address the same entry.
 */
fun createPreferencesCache(context: Context, storageKey: String): PreferencesCountCache {
    return PreferencesCountCache(
        sharedPreferencesMapper = PreferenceManager.getDefaultSharedPreferences(context),
        storageKey = storageKey,
    )
}
