package com.weldaza.fma.core.di

import com.weldaza.properrideshop.R
import com.mindbodyonline.videoplayer.di.videoApiModule
import com.mindbodyonline.videoplayer.di.videoDomainModule
import com.mindbodyonline.videoplayer.di.videoPlayerModule
import om.a_2

fun getCoreModules(overrideModules: () -> Array<a_2>): List<a_2> =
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

fun coreModule(): a_2 = tm.b.b { }

private val tooltipsPreferencesKey = qm.b.b("brandedapp.preferences.tooltips")
private val sharedPreferencesKey = qm.b.b("brandedapp.preferences.shared")
private val userPreferencesKey = qm.b.b("brandedapp.preferences.user")
private val userStorageKey = qm.b.b("bma.user.storage")
private val anonymousStorageKey = qm.b.b("bma.anonymous.storage")
private val anonymousTokenStorageKey = qm.b.b("user.anonymous.token.storage")
private val ownerIdStorageKey = qm.b.b("bma.owner_id.storage")
private val gymIdStorageKey = qm.b.b("bma.gym_id.storage")
private val gatewayKey = qm.b.b("brandedapp.gateway")
private val userGatewayKey = qm.b.b("brandedapp.user_gateway")
private val identityKey = qm.b.b("brandedapp.identity")
private val connectApiKey = qm.b.b("brandedapp.connect_api")
private val restApiKey = qm.b.b("brandedapp.rest_api")
private val wapApiKey = qm.b.b("brandedapp.wap_api")
private val okHttpBaseKey = qm.b.b("com.mindbodyonline.fma.okhttpclient.base")
private val okHttpAnonymousKey =
    qm.b.b("com.mindbodyonline.fma.okhttpclient.anonymous")
private val okHttpAuthenticatedKey =
    qm.b.b("com.mindbodyonline.fma.okhttpclient.authenticated")
private val okHttpNoTokenKey = qm.b.b("com.mindbodyonline.fma.okhttpclient.notoken")
private val anonTokenParamKey = qm.b.b("brandedapp.anon.token.param")
private val authenticatedTokenParamKey =
    qm.b.b("brandedapp.authenticated.token.param")
private val fitmetrixApiKey = qm.b.b("brandedapp.fitmetrix_api")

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

fun networkingCoreModule(): a_2 = tm.b.b { }
