/*
 * Declares a Koin module that wires the splash screen: three singletons (OwnerIdUpdater,
 * CheckUserApi, RemoteConfigFetcher) feed into a fourth, InitializeApplicationData, and all of
 * that reaches SplashViewModel through its constructor. Koin builds definitions lazily on first
 * request, so the order they are declared in does not matter. Every type requested but not
 * declared here must be bound in another loaded module, or resolution fails at runtime when first
 * requested.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.renmelix.domain.interactor.GetRelatedUserIdentityInfo
import com.weldaza.fma.feature.location.domain.interactor.CheckUserApi
import com.weldaza.fma.feature.location.domain.interactor.GetGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken
import com.weldaza.fma.feature.login.domain.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.navigation.domain.interactor.GetMasterLocationId
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocations
import com.weldaza.fma.feature.profile.domain.interactor.GetLegacyLocations
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryConnectUserProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser
import com.weldaza.fma.feature.splash.SplashViewModel
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.weldaza.fma.feature.splash.domain.interactor.OwnerIdUpdater
import com.weldaza.fma.feature.splash.domain.interactor.RemoteConfigFetcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.counter.GetOwnerId
import deeplink.domain.DeepLinkRepository
import app.enrollment.CredentialsManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.prefs3.CounterStore
import app.prefs3.TimestampStore
import repository.GlobalSettingsService
import repository.SessionManager

fun getSplashModule() = module {

    // A single definition yields one shared instance per Koin container, so every consumer gets
    // the same updater.
    single {
        // The CounterStore is resolved by the qualifier from getOwnerIdStorageKey(), so a binding
        // for that exact qualifier must exist alongside any other CounterStore bindings.
        OwnerIdUpdater(
            get<CounterStore>(getOwnerIdStorageKey())
        )
    }

    single {
        CheckUserApi(
            globalSettingsService = get<GlobalSettingsService>(),
            getOwnerId = get<GetOwnerId>()
        )
    }

    single {
        // Shares one fetcher over the FirebaseRemoteConfig instance bound elsewhere;
        // InitializeApplicationData receives it as updateRemoteConfig.
        RemoteConfigFetcher(
            firebaseRemoteConfig = get<FirebaseRemoteConfig>()
        )
    }

    single {
        // Named arguments match constructor parameters by name, and several names differ from the
        // injected types (gymIdStorage takes a TimestampStore qualified by getGymIdStorageKey(),
        // userLogoutReportingService takes SessionManager), so keep both in step when changing
        // them.
        InitializeApplicationData(
            checkUserApi = get<CheckUserApi>(),
            getUserLoginStatus = get<GetUserLoginStatus>(),
            getAnonymousToken = get<GetAnonymousToken>(),
            refreshAccessToken = get<RefreshAccessToken>(),
            getPrimaryConnectUserProfile = get<GetPrimaryConnectUserProfile>(),
            getPrimaryUserIdentityInfo = get<GetPrimaryUserIdentityInfo>(),
            logoutUser = get<LogoutUser>(),
            getWapLocations = get<GetWapLocations>(),
            gymIdStorage = get<TimestampStore>(getGymIdStorageKey()),
            getGymInfo = get<GetGymInfo>(),
            getMasterLocationId = get<GetMasterLocationId>(),
            getLegacyLocations = get<GetLegacyLocations>(),
            getSiteSettings = get<GetSiteSettings>(),
            credentialsManager = get<CredentialsManager>(),
            storeLegacyInfo = get<StoreLegacyInfo>(),
            updateRemoteConfig = get<RemoteConfigFetcher>(),
            getRelatedUserIdentityInfo = get<GetRelatedUserIdentityInfo>(),
            userLogoutReportingService = get<SessionManager>()
        )
    }

    // The viewModel definition scopes a new instance to each ViewModel owner instead of sharing
    // one app-wide, while its dependencies stay singletons.
    viewModel {
        SplashViewModel(
            getOwnerId = get<GetOwnerId>(),
            deepLinkRepository = get<DeepLinkRepository>(),
            processOwnerId = get<OwnerIdUpdater>(),
            initializeApplicationData = get<InitializeApplicationData>()
        )
    }
}
