/*
 * Backs a two-step account-creation screen with the current step, a country list and calls to the
 * injected create-account, user-exists and validation use cases. Suspending calls are wrapped by
 * SuspendComposeResult.compose into a ComposeResult, and progress is reported through isLoading
 * callbacks rather than through LiveData. The step starts at Step1 and moves to Step2 only through
 * goToStepTwo. Coroutines run in viewModelScope, so work still in flight stops when the ViewModel
 * is cleared.
 */
package com.weldaza.fma.feature.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.model.IdentityUser
import app.model.PasswordError
import app.model2.CountryEntity
import app.params.GetCountriesParam

import com.weldaza.fma.core.functional.ComposeResult
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.authentication.domain.UserExistsResponse
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccountValidationErrors
import com.weldaza.fma.feature.authentication.domain.interactor.DoesUserExists
import com.weldaza.fma.feature.authentication.domain.interactor.EmailValidator
import com.weldaza.fma.feature.authentication.presentation.CreateAccountStep
import com.weldaza.fma.feature.login.domain.interactor.GetCountries

import validation.CreateAccountForm
import params.CreateIdentityUserInput
import params.UserExistsRequest

import java.util.Locale

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CreateAccountViewModel(
    private val createAccount: CreateAccount,
    private val doesUserExists: DoesUserExists,
    private val validateEmailFormat: EmailValidator,
    private val validateCreateAccountForm: CreateAccountValidationErrors,
    getCountries: GetCountries,
) : ViewModel() {

    /**
     * This is the only writable holder of the step; the UI reads it through the read-only step
     * property.
     */
    private var mutableStep =
        MutableLiveData<CreateAccountStep>(CreateAccountStep.Step1)

    /**
     * The request is built once when the ViewModel is created, and asLiveData collects the flow
     * only while the LiveData has active observers.
     */
    val countries = getCountries(GetCountriesParam())
        .composeWithResult()
        .asLiveData(viewModelScope.coroutineContext)

    fun createUserAccount(
        user: CreateIdentityUserInput,
        isLoading: (Boolean) -> Unit,
    ): LiveData<ComposeResult<IdentityUser>> {
        // Each call returns a new LiveData around a single-emission flow. onStart sets loading to
        // true before createAccount runs, and onEach clears it once the wrapped result is emitted.
        return flow { emit(SuspendComposeResult.compose { createAccount(user) }) }
            .onStart {
                isLoading(true)
            }
            .onEach {
                isLoading(false)
            }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun goToStepTwo() {
        mutableStep.value = CreateAccountStep.Step2
    }

    /**
     * This property must stay declared after mutableStep, because property initializers run in
     * declaration order and reading mutableStep earlier would give null.
     */
    var step: LiveData<CreateAccountStep> = mutableStep
        private set

    fun validateEmail(email: String): PasswordError? {
        return validateEmailFormat(email)
    }

    fun checkUser(email: String, isLoading: (Boolean) -> Unit, callback: (ComposeResult<UserExistsResponse>) -> Unit) {
        viewModelScope.launch {
            isLoading(true)
            val existingUser = SuspendComposeResult.compose {
                doesUserExists(UserExistsRequest(email))
            }
            // The callback gets the result before loading is cleared, so the UI sees the outcome
            // while still in the loading state.
            callback(existingUser)
            isLoading(false)
        }
    }

    fun validateForm(
        password: String,
        firstName: String,
        lastName: String,
        countryCode: String?
    ): List<PasswordError> {
        // The fields are passed to CreateAccountForm in this order; countryCode may be null when
        // no country has been picked.
        return validateCreateAccountForm(
            CreateAccountForm(
                password,
                firstName,
                lastName,
                countryCode
            )
        )
    }

    fun findCountryForLocale(
        countries: List<CountryEntity>
    ): CountryEntity? {
        if (countries.isEmpty()) {
            return null
        }
        // For example, a device locale en_US gives "US", so the list [CA, US] returns US while
        // [CA, MX] returns CA.
        val localeDefault = Locale.getDefault().country
        // Falls back to the first country when none matches the device locale.
        return countries.find { it.code == localeDefault } ?: countries.first()
    }
}
