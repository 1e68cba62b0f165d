/*
 * Validates login fields one at a time, submits credentials, and exposes the results as LiveData.
 * The login method logs an attempt, then runs the submit flow with its upstream on the IO
 * dispatcher. Each emitted result passes through handleLogin, which logs the outcome, runs the
 * post-login steps on authorization success, and then posts the result to loginResult. The
 * forgot-password Uri is computed once at construction, and the settings flow is wrapped as
 * LiveData at the same time. Each sendVerificationEmail call returns its own new LiveData instead
 * of sharing a field.
 */
package com.weldaza.fma.feature.login

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.ActionName
import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import app.model2.WapGlobalSettings2
import app.params.LoginCredentialsParam
import com.weldaza.fma.core.data.remote.exception.LoginAttemptException
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.authentication.ConnectUserProfileUriProvider
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedUserBusinessLink
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.login.domain.interactor.RequestVerificationEmailSent
import com.weldaza.fma.feature.login.domain.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.login.domain.interactor.ValidateCredentials
import com.weldaza.fma.feature.login.domain.interactor.ValidateSubmitLogin
import com.weldaza.fma.feature.login.domain.interactor.param.CredentialsSubject
import com.weldaza.fma.feature.login.domain.interactor.result.LoginValidationError
import com.weldaza.fma.feature.login.domain.interactor.result.LoginValidationResult
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import analytics.AnalyticsEvents
import params.SelectedUserBusinessLinkParams

class LoginViewModel(
    private val validateCredentials: ValidateCredentials,
    private val validateSubmitLogin: ValidateSubmitLogin,
    internal val requestVerificationEmailSent: RequestVerificationEmailSent,
    private val storeLegacyInfo: StoreLegacyInfo,
    getWapGlobalSettings: LocationInteractor,
    private val dispatcherProvider: DispatcherProvider,
    getForgotPasswordUri: ConnectUserProfileUriProvider,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink
) : ViewModel() {

    /**
     * Only handleLogin writes this backing store, and callers see it read-only through
     * loginResult.
     */
    private val mutableLoginResult: SingleEventMutableLiveData<Result<LoginValidationResult>> =
        SingleEventMutableLiveData()

    /**
     * allows us to observe the result of the login submission
     */
    val loginResult: LiveData<Result<LoginValidationResult>> = mutableLoginResult

    /**
     * This is evaluated once when the view model is built, so later changes in the provider are
     * not reflected here.
     */
    val forgotPasswordUri: Uri = getForgotPasswordUri.invoke()

    /**
     * refer to [WapGlobalSettings2] for more information.
     */
    val wapGlobalSettings: LiveData<Result<WapGlobalSettings2>> =
        getWapGlobalSettings.invoke()
            .composeWithResult()
            .asLiveData(viewModelScope.coroutineContext)

    private suspend fun handleLogin(event: Result<LoginValidationResult>) {
        // Post-login steps run only for a Success whose value is exactly AUTHORIZATION_SUCCESS.
        // Any other successful validation result skips logging and is only posted.
        if (event is Result.Success && event.value == LoginValidationResult.AUTHORIZATION_SUCCESS) {
            logLoginEvent(AnalyticsEvents.loginSuccess())
            // The business-link call comes before storeLegacyInfo, and both are called before the
            // result is posted below.
            getSelectedUserBusinessLink(SelectedUserBusinessLinkParams(true))
            storeLegacyInfo.invoke()
        } else if (event is Result.Error) {
            logLoginEvent(AnalyticsEvents.loginFailure(), event.toErrorString())
        }
        // This runs whichever branch matched above, so every collected event reaches observers.
        mutableLoginResult.postValue(event)
    }

    private fun logLoginEvent(
        actionEvent: String,
        errorString: String? = null
    ) {
        BreadcrumbTracker.logActionError(
            actionEvent,
            AnalyticsScope.getScope(),
            AnalyticsEvents2.getEvents().login,
            ActionName.getAction(),
            errorString
        )
    }

    /**
     * A LoginAttemptException reports its loginError text. Any other error falls back to its
     * message, which may be null and then yields a null error string.
     */
    private fun Result.Error<LoginValidationResult>.toErrorString(): String? {
        return when (val error = this.error) {
            is LoginAttemptException -> error.loginError.toString()
            else -> error.message
        }
    }

    /**
     * Makes a call to validate the credentials.
     */
    private fun validateInput(
        username: String,
        password: String,
        subject: CredentialsSubject
    ): List<LoginValidationError> {
        val request = LoginCredentialsParam(
            username = username,
            password = password,
            subject = subject
        )
        return validateCredentials.invoke(request)
    }

    /**
     * Validates a username.
     */
    fun validateUsername(username: String): List<LoginValidationError> {
        // The password is passed empty, and the USERNAME subject tells validateCredentials which
        // field is being checked.
        return validateInput(username, "", CredentialsSubject.USERNAME)
    }

    /**
     * Validates a password.
     */
    fun validatePassword(password: String): List<LoginValidationError> {
        // Mirrors validateUsername: the username is passed empty and PASSWORD is the subject.
        return validateInput("", password, CredentialsSubject.PASSWORD)
    }

    /**
     * Submits the credentials for login.
     * [loginResult] will be updated with the result of the login attempt.
     */
    fun login(username: String, password: String) {
        // The attempt is logged synchronously before the coroutine starts, so it always precedes
        // the success or failure event from handleLogin.
        logLoginEvent(AnalyticsEvents.loginAttempt())
        viewModelScope.launch {
            // flowOn moves only the upstream submit flow to the IO dispatcher. Collection and
            // handleLogin stay in viewModelScope's context, and the launch is cancelled when the
            // view model is cleared.
            validateSubmitLogin(LoginCredentialsParam(username, password))
                .composeWithResult()
                .flowOn(dispatcherProvider.ioDispatcher)
                .collect {
                    handleLogin(it)
                }
        }
    }

    /**
     * Requests a verification email to be sent to [email].
     */
    fun sendVerificationEmail(email: String): LiveData<Result<Unit>> {
        val stateLiveData = MutableLiveData<Result<Unit>>()
        // The closure receives the new LiveData, this view model and the email. The LiveData is
        // returned at once, before the launched work has produced anything.
        viewModelScope.launch(block = LoginViewModelSendVerificationEmailClosure(stateLiveData, this, email))
        return stateLiveData
    }

}
