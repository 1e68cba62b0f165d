/*
 * Builds the Koin module for sign-in and account creation. It binds singletons for login,
 * validation, verification mail, country lookup, third-party and OpenID authorization, and
 * registers view models for the login and account screens. Inline definitions resolve their
 * arguments with get() from the same container. The client configuration, auth address and scope
 * all come from the EndpointProvider, so they follow the endpoint chosen there.
 */
package com.weldaza.fma.core.di

import android.net.Uri
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import com.mindbodyonline.data.services.MbAuth
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.ConnectUserProfileUriProvider
import com.weldaza.fma.feature.authentication.CreateAccountViewModel
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccountFieldValidator
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccountValidationErrors
import com.weldaza.fma.feature.authentication.domain.interactor.DoesUserExists
import com.weldaza.fma.feature.authentication.domain.interactor.EmailValidator
import com.weldaza.fma.feature.authentication.domain.interactor.FrictionlessLoginFlag
import com.weldaza.fma.feature.login.CreateAccountViewModel2
import com.weldaza.fma.feature.login.LoginViewModel
import com.weldaza.fma.feature.login.LoginViewModel2
import com.weldaza.fma.feature.login.MigrationStepTwoViewModel
import com.weldaza.fma.feature.login.ThirdPartyAuthViewModel
import com.weldaza.fma.feature.login.domain.interactor.FetchAuthServiceConfiguration
import com.weldaza.fma.feature.login.domain.interactor.GetAuthTokenForAuthCode
import com.weldaza.fma.feature.login.domain.interactor.GetCountries
import com.weldaza.fma.feature.login.domain.interactor.GetOpenIdAuthIntent
import com.weldaza.fma.feature.login.domain.interactor.GetThirdPartyAuthCode
import com.weldaza.fma.feature.login.domain.interactor.RequestVerificationEmailSent
import com.weldaza.fma.feature.login.domain.interactor.StartThirdPartyLogIn
import com.weldaza.fma.feature.login.domain.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.login.domain.interactor.SubmitLogin
import com.weldaza.fma.feature.login.domain.interactor.ValidateCredentials
import com.weldaza.fma.feature.login.domain.interactor.ValidateSubmitLogin
import com.weldaza.properrideshop.BuildConfig
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.CountryService
import repository.VerificationTokenService

/**
 * Returns a new module on each call. Single definitions are built lazily on first request and then
 * shared, while viewModel definitions give each ViewModel owner its own instance.
 */
fun createAuthenticationModule() = module {
    // These bindings through FrictionlessLoginFlag take their construction from the named
    // definition objects. The type argument fixes the key under which other definitions find them
    // with get().
    single<SubmitLogin>(definition = AuthenticationModuleAuthenticationModuleClosure1x3)
    single<ValidateSubmitLogin>(definition = AuthenticationModuleAuthenticationModuleClosure1x4)
    single<VerificationTokenService>(definition = AuthenticationModuleAuthenticationModuleClosure1x5)
    single<CountryService>(definition = AuthenticationModuleAuthenticationModuleClosure1x6)
    single<RequestVerificationEmailSent>(definition = AuthenticationModuleAuthenticationModuleClosure1x7)
    single<DoesUserExists>(definition = AuthenticationModuleAuthenticationModuleClosure1x8)
    single<EmailValidator>(definition = AuthenticationModuleAuthenticationModuleClosure1x9)
    single<GetThirdPartyAuthCode>(definition = AuthenticationModuleAuthenticationModuleClosure1x23)
    single<GetAuthTokenForAuthCode>(definition = AuthenticationModuleAuthenticationModuleClosure1x24)
    single<StartThirdPartyLogIn>(definition = AuthenticationModuleAuthenticationModuleClosure1x25)
    single<ConnectUserProfileUriProvider>(definition = AuthenticationModuleAuthenticationModuleClosure1x26)
    single<GetCountries>(definition = AuthenticationModuleAuthenticationModuleClosure1x27)
    single<CreateAccountFieldValidator>(definition = AuthenticationModuleAuthenticationModuleClosure1x28)
    single<MbAuth>(definition = AuthenticationModuleAuthenticationModuleClosure1x29)
    single<FrictionlessLoginFlag>(definition = AuthenticationModuleAuthenticationModuleClosure1x30)
    // Each of the four arguments is resolved by its constructor parameter type. Resolution fails
    // on first use if any of them is not bound.
    single<StoreLegacyInfo> { StoreLegacyInfo(get(), get(), get(), get()) }
    single<ValidateCredentials> { ValidateCredentials() }
    single<PasswordValidator> { createPasswordValidator() }
    single<CreateAccountValidationErrors> { CreateAccountValidationErrors(get()) }
    // Gson is named explicitly; the other two arguments are inferred from CreateAccount's
    // parameters.
    single<CreateAccount> { CreateAccount(get(), get(), get<Gson>()) }
    // Read once from the endpoint current at first request. Because it is a single, later changes
    // to the endpoint do not reach it; the same holds for the auth Uri below.
    single<ClientConfiguration> { get<EndpointProvider>().endpoint.clientConfiguration }
    // androidContext() needs Koin to have been started with an Android context, or the lookup
    // fails.
    single<AuthorizationServiceFactory> { AuthorizationServiceFactory(androidContext()) }
    single<FetchAuthServiceConfiguration> {
        // Parses the endpoint's auth string into a Uri and passes AppAuth's default HTTP
        // connection builder.
        FetchAuthServiceConfiguration(Uri.parse(get<EndpointProvider>().endpoint.auth), DefaultConnectionBuilder.INSTANCE)
    }
    // Combines the cached service configuration and client configuration with the endpoint's
    // scope. The redirect uses the application id as a custom scheme, so an id of a.b gives
    // a.b:/oauth2redirect. This must match the redirect registered for the OAuth client.
    single<GetOpenIdAuthIntent> {
        GetOpenIdAuthIntent(
            fetchAuthServiceConfiguration = get(),
            clientConfiguration = get(),
            authScope = get<EndpointProvider>().endpoint.authScope,
            redirectUri = Uri.parse("${BuildConfig.APPLICATION_ID}:/oauth2redirect")
        )
    }
    // Each screen's view model is created per owner through its named definition, and can depend
    // on the singletons above.
    viewModel<ThirdPartyAuthViewModel>(definition = AuthenticationModuleAuthenticationModuleClosure1x31)
    viewModel<CreateAccountViewModel2>(definition = AuthenticationModuleAuthenticationModuleClosure1x32)
    viewModel<CreateAccountViewModel>(definition = AuthenticationModuleAuthenticationModuleClosure1x33)
    viewModel<LoginViewModel>(definition = AuthenticationModuleAuthenticationModuleClosure1x34)
    viewModel<LoginViewModel2>(definition = AuthenticationModuleAuthenticationModuleClosure1x35)
    viewModel<MigrationStepTwoViewModel>(definition = AuthenticationModuleAuthenticationModuleClosure1x36)
}
