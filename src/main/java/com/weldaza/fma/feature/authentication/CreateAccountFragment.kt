/*
 * Drives a two-step account sign-up form rendered with Compose inside a ComposeView. Field values,
 * the loading flag and error lists live in mutableStateOf properties on the fragment, read by the
 * composables and written by their callbacks and by submitEmail and submitAccount. The step comes
 * from the view model's step LiveData; submitEmail checks the address and either navigates to
 * login or calls goToStepTwo, and submitAccount validates, creates the account and routes returned
 * field errors onto the form.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.model.PasswordError
import app.model.RegistrationError
import app.model2.CountryEntity
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.authentication.domain.UserExistsResponse
import com.weldaza.fma.feature.authentication.domain.exception.CreateAccountException
import com.weldaza.fma.feature.authentication.presentation.CreateAccountStep
import com.weldaza.fma.feature.authentication.presentation.mapper.validationErrorMessage
import com.weldaza.fma.feature.common.view.BrandButton
import com.weldaza.fma.feature.login.presentation.CountryDropdown
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import params.CreateIdentityUserInput

/**
 * Create account form: the e-mail address first (an existing account goes to sign-in), then the
 * password, name and country. A created account is confirmed with [CheckYourEmailDialog].
 */
class CreateAccountFragment : Fragment() {

    private val viewModel: CreateAccountViewModel by viewModel()

    /**
     * Plain properties rather than remembered state, so values live as long as the fragment object
     * and survive recomposition and recreation of the ComposeView.
     */
    private val email = mutableStateOf("")
    private val password = mutableStateOf("")
    private val firstName = mutableStateOf("")
    private val lastName = mutableStateOf("")
    private val countryCode = mutableStateOf<String?>(null)
    /**
     * True while a request runs; disables both buttons and shows the spinner.
     */
    private val loading = mutableStateOf(false)
    private val emailError = mutableStateOf<String?>(null)
    /**
     * Errors from validateForm or the server; DetailsStep places each under a field chosen by its
     * type.
     */
    private val formErrors = mutableStateOf<List<PasswordError>>(emptyList())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // Disposes the composition when the fragment's view lifecycle ends, so a recreated view
        // starts a new composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                CreateAccountForm()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.create_account)
        // Observed with viewLifecycleOwner so the observer is removed with the view and added
        // again on recreation.
        viewModel.countries.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success && countryCode.value == null) {
                countryCode.value = viewModel.findCountryForLocale(result.value)?.code
            }
        }
    }

    @Composable
    private fun CreateAccountForm() {
        // Step1 is assumed until the step LiveData delivers a value.
        val step by viewModel.step.observeAsState(CreateAccountStep.Step1)
        Column(modifier = Modifier.padding(16.dp)) {
            when (step) {
                CreateAccountStep.Step1 -> EmailStep()
                CreateAccountStep.Step2 -> DetailsStep()
            }
            if (loading.value) {
                CircularProgressIndicator(modifier = Modifier.padding(top = 16.dp))
            }
        }
    }

    @Composable
    private fun EmailStep() {
        // Typing clears the e-mail error so a stale message does not stay after the address
        // changes.
        OutlinedTextField(
            value = email.value,
            onValueChange = {
                email.value = it
                emailError.value = null
            },
            label = { Text(text = stringResource(id = R.string.login_email_hint)) },
            isError = emailError.value != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth()
        )
        emailError.value?.let { ErrorText(it) }
        // Disabled while loading so a second tap cannot start another user check.
        BrandButton(
            onClick = { submitEmail() },
            enabled = !loading.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            Text(text = stringResource(id = R.string.next))
        }
    }

    @Composable
    private fun DetailsStep() {
        // Countries stay empty until the LiveData holds a Success, so the dropdown has no entries
        // while loading or after an error.
        val countriesResult by viewModel.countries.observeAsState()
        val countries: List<CountryEntity> = (countriesResult as? Result.Success)?.value.orEmpty()
        // Snapshot taken on each composition; every field's callback removes only its own errors
        // from it, and writing formErrors recomposes with the new snapshot. Example:
        // [MissingSymbol, TooShort, MissingDigit] shows MissingSymbol under first name, TooShort
        // at the country dropdown and MissingDigit above the button; typing a first name leaves
        // [TooShort, MissingDigit].
        val errors = formErrors.value
        Text(text = email.value, style = MaterialTheme.typography.subtitle1)
        // Password errors are matched by type, so every PasswordInvalid entry is flagged and then
        // cleared together when the password changes.
        OutlinedTextField(
            value = password.value,
            onValueChange = {
                password.value = it
                formErrors.value = errors.filterNot { error -> error is PasswordError.PasswordInvalid }
            },
            label = { Text(text = stringResource(id = R.string.login_password_hint)) },
            isError = errors.any { it is PasswordError.PasswordInvalid },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
        errors.filterIsInstance<PasswordError.PasswordInvalid>().forEach { ErrorText(it.validationErrorMessage(requireContext())) }
        // First name shows and clears MissingSymbol; list minus removes only the first equal
        // occurrence.
        OutlinedTextField(
            value = firstName.value,
            onValueChange = {
                firstName.value = it
                formErrors.value = errors - PasswordError.MissingSymbol
            },
            label = { Text(text = stringResource(id = R.string.first_name)) },
            isError = PasswordError.MissingSymbol in errors,
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
        if (PasswordError.MissingSymbol in errors) ErrorText(PasswordError.MissingSymbol.validationErrorMessage(requireContext()))
        // Last name shows and clears PasswordError.Blank the same way.
        OutlinedTextField(
            value = lastName.value,
            onValueChange = {
                lastName.value = it
                formErrors.value = errors - PasswordError.Blank
            },
            label = { Text(text = stringResource(id = R.string.last_name)) },
            isError = PasswordError.Blank in errors,
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
        if (PasswordError.Blank in errors) ErrorText(PasswordError.Blank.validationErrorMessage(requireContext()))
        // The dropdown shows one message, the first MissingUppercase or TooShort in list order,
        // and choosing a country clears both.
        CountryDropdown(
            countries = countries,
            selected = countries.firstOrNull { it.code == countryCode.value },
            label = stringResource(id = R.string.country),
            error = errors.firstOrNull { it == PasswordError.MissingUppercase || it == PasswordError.TooShort }
                ?.validationErrorMessage(requireContext()),
            onSelected = {
                countryCode.value = it.code
                formErrors.value = errors - PasswordError.MissingUppercase - PasswordError.TooShort
            },
            modifier = Modifier.padding(top = 8.dp)
        )
        // Errors tied to no field here (Unknown, MissingDigit and MissingLowercase) are listed
        // above the button.
        errors.filter { it is PasswordError.Unknown || it == PasswordError.MissingDigit || it == PasswordError.MissingLowercase }
            .forEach { ErrorText(it.validationErrorMessage(requireContext())) }
        BrandButton(
            onClick = { submitAccount() },
            enabled = !loading.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            Text(text = stringResource(id = R.string.create_account))
        }
    }

    /**
     * Error caption in the theme's error color, indented 16 dp to sit under the field's text.
     */
    @Composable
    private fun ErrorText(message: String) {
        Text(
            text = message,
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp)
        )
    }

    private fun submitEmail() {
        // Trimmed once and reused for the check and the navigation argument, so surrounding spaces
        // reach neither.
        val address = email.value.trim()
        val error = viewModel.validateEmail(address)
        if (error != null) {
            emailError.value = error.validationErrorMessage(requireContext())
            return
        }
        // The first lambda mirrors the request's loading state into loading; the second handles
        // the Result.
        viewModel.checkUser(address, { loading.value = it }) { result ->
            when (result) {
                is Result.Success -> when (result.value) {
                    // Existing account: go to login with the address prefilled as userEmail.
                    UserExistsResponse.ExistingUser -> findNavController().navigate(
                        CreateAccountFragmentDirections.actionToLogin(userEmail = address)
                    )
                    // A new address calls goToStepTwo; a failed check shows the generic message
                    // under the e-mail field.
                    UserExistsResponse.NewUser -> viewModel.goToStepTwo()
                }
                is Result.Error -> emailError.value = getString(R.string.generic_error_message)
            }
        }
    }

    private fun submitAccount() {
        // validateForm returns the errors for the current inputs; an empty list lets the
        // submission continue.
        val errors = viewModel.validateForm(
            password.value,
            firstName.value,
            lastName.value,
            countryCode.value
        )
        // Stored even when empty, which clears errors left from an earlier attempt.
        formErrors.value = errors
        if (errors.isNotEmpty()) return
        // The e-mail and names are trimmed but the password is sent exactly as typed; a null
        // country becomes an empty string.
        val address = email.value.trim()
        // Each submission observes the LiveData returned for that call, tied to the view
        // lifecycle.
        viewModel.createUserAccount(
            CreateIdentityUserInput(
                username = address,
                password = password.value,
                firstName = firstName.value.trim(),
                lastName = lastName.value.trim(),
                countryCode = countryCode.value.orEmpty()
            )
        ) { loading.value = it }.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> showCheckYourEmail(address)
                is Result.Error -> {
                    // Both safe casts must succeed to reach the server's field errors; any other
                    // failure becomes a single Unknown with the generic message, listed above the
                    // button. An empty invalidParameters list clears the form errors.
                    val registrationErrors = ((result.error as? CreateAccountException)?.error
                        as? RegistrationError.InvalidFieldsError)?.invalidParameters
                    formErrors.value = registrationErrors ?: listOf(
                        PasswordError.Unknown(getString(R.string.generic_error_message))
                    )
                }
            }
        }
    }

    private fun showCheckYourEmail(address: String) {
        // Shows the confirmation dialog in childFragmentManager, tagged with its class name.
        CheckYourEmailDialog.newInstance(address)
            .apply {
                setOnDismiss {
                    // Qualified because inside apply this is the dialog; the fragment's own nav
                    // controller performs the navigation to login.
                    this@CreateAccountFragment.findNavController()
                        .navigate(CreateAccountFragmentDirections.actionToLogin(userEmail = address))
                }
            }
            .show(childFragmentManager, CheckYourEmailDialog::class.java.name)
    }
}
