/*
 * Builds the LogoutUser use case for Koin. invoke pulls thirteen collaborators out of the given
 * scope and hands them to the LogoutUser constructor. They cover the profile and identity
 * services, PreferencesStore, the passes, purchase-history and subscriber-profile DAOs, the token,
 * session and credentials managers, PurgePaymentMethods, VirtualWellnessRepository, a
 * DispatcherProvider and MbAuth.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.data.cache.PurchaseHistoryDao
import com.weldaza.fma.core.data.cache.SubscriberUserProfileDao
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser
import com.weldaza.fma.feature.profile.domain.interactor.PurgePaymentMethods
import com.mindbodyonline.data.services.MbAuth
import preferences.PreferencesStore
import repository.AuthTokenManager
import repository.ConnectProfileService
import repository.SessionManager
import repository.UserIdentityService
import videos.VirtualWellnessRepository
import app.enrollment.CredentialsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object implements the function type Koin expects for a definition, so it can be passed where
 * a definition lambda goes. scope.get runs again on every invoke call.
 */
internal object ProfileModuleProfileModuleClosure1x49 : (Scope, ParametersHolder) -> LogoutUser {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogoutUser {
        // Dependencies are resolved in this order; the constructor takes them in a different one.
        val connectProfileService = scope.get<ConnectProfileService>()
        val userIdentityService = scope.get<UserIdentityService>()
        val preferencesStore = scope.get<PreferencesStore>()
        val passesDao = scope.get<PassesDao>()
        val purgePaymentMethods = scope.get<PurgePaymentMethods>()
        val authTokenManager = scope.get<AuthTokenManager>()
        val purchaseHistoryDao = scope.get<PurchaseHistoryDao>()
        val virtualWellnessRepository = scope.get<VirtualWellnessRepository>()
        val credentialsManager = scope.get<CredentialsManager>()
        val dispatcherProvider = scope.get<DispatcherProvider>()
        val mbAuth = scope.get<MbAuth>()
        val sessionManager = scope.get<SessionManager>()
        val subscriberUserProfileDao = scope.get<SubscriberUserProfileDao>()
        // Arguments are positional, so keep them matched to LogoutUser's parameter order, not the
        // resolution order above. If any scope.get above throws because a type has no definition,
        // the call ends there and no LogoutUser is created.
        return LogoutUser(
            connectProfileService,
            userIdentityService,
            preferencesStore,
            purgePaymentMethods,
            purchaseHistoryDao,
            authTokenManager,
            passesDao,
            virtualWellnessRepository,
            credentialsManager,
            dispatcherProvider,
            mbAuth,
            sessionManager,
            subscriberUserProfileDao
        )
    }
}
