package com.weldaza.fma.core.di

import com.weldaza.properrideshop.R
import com.mindbodyonline.videoplayer.di.videoApiModule
import com.mindbodyonline.videoplayer.di.videoDomainModule
import com.mindbodyonline.videoplayer.di.videoPlayerModule
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun getCoreModules(overrideModules: () -> Array<Module>): List<Module> =
    listOf(
        createApplicationModule(),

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

fun coreModule(): Module = module { }

private val tooltipsPreferencesKey = named("brandedapp.preferences.tooltips")
private val sharedPreferencesKey = named("brandedapp.preferences.shared")
private val userPreferencesKey = named("brandedapp.preferences.user")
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

fun networkingCoreModule(): Module = module { }
