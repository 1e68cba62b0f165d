/*
 * Hosts a Compose sign-in form inside a view-binding layout. The field text, field errors and
 * loading flag live in state objects owned by the fragment. login validates through the view
 * model, sets the field errors and, only if both fields are valid, submits the credentials. The
 * outcome comes back through loginResult, which is observed in onViewCreated. handleLoginResult
 * then finishes the activity, opens the migration flow, or writes a message into
 * binding.messageLayout. onViewCreated must run first, because it adds the form and registers the
 * observers the other methods rely on.
 */
package com.weldaza.fma.feature.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.LoginBinding
import com.mindbodyonline.connect.utils.OpenIdProvider
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.data.remote.exception.LoginAttemptException
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.core.data.remote.model.LoginError
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.authentication.domain.interactor.FrictionlessLoginFlag
import com.weldaza.fma.feature.login.domain.interactor.result.LoginValidationError
import com.weldaza.fma.feature.login.domain.interactor.result.LoginValidationResult
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import com.weldaza.properrideshop.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Sign-in with e-mail and password, or with a third-party identity provider.
 *
 * Arguments: `userEmail` (fills the e-mail field) and `isCreateAccount` (the screen was opened to
 * create an account while frictionless login is on).
 */
class LoginFragment : Fragment(R.layout.fragment_login) {

    /**
     * The view model is provided by Koin and scoped to this fragment.
     */
    internal val viewModel: LoginViewModel by viewModel()
    /**
     * Called as a function when the title is chosen.
     */
    private val frictionlessLoginFlag: FrictionlessLoginFlag by inject()

    /**
     * This state belongs to the fragment instance, not the composition, so it survives
     * recomposition and recreation of the ComposeView.
     */
    private val username = mutableStateOf("")
    private val password = mutableStateOf("")
    /**
     * null means no error. login sets these, and editing a field clears its own error.
     */
    private val usernameError = mutableStateOf<String?>(null)
    private val passwordError = mutableStateOf<String?>(null)
    /**
     * true from a valid submit until an error arrives or sign-in succeeds; while true, a spinner
     * replaces the login button.
     */
    private val loading = mutableStateOf(false)

    /**
     * Missing arguments or a missing key both give false.
     */
    private val isCreateAccount: Boolean
        get() = arguments?.getBoolean(ARG_IS_CREATE_ACCOUNT) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LoginBinding.bind(view)
        // Applies the userEmail argument only when there is no saved state.
        if (savedInstanceState == null) {
            arguments?.getString(ARG_USER_EMAIL)?.let { username.value = it }
        }
        // The create-account title needs both the argument and the flag. For example,
        // isCreateAccount true with the flag off gives sign_in_title.
        requireActivity().title = getString(
            if (isCreateAccount && frictionlessLoginFlag()) R.string.create_account else R.string.sign_in_title
        )

        // Index 0 makes the form the first child of the layout's root, above the existing views
        // such as messageLayout.
        binding.root.addView(
            ComposeView(requireContext()).apply {
                // Ties the composition's lifetime to the fragment's view rather than to the
                // window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        LoginForm(binding)
                    }
                }
            },
            0
        )

        // The observer is a closure object that receives the binding and this fragment.
        viewModel.wapGlobalSettings.observe(
            viewLifecycleOwner,
            LoginFragmentOnViewCreatedClosure1x2(binding, this)
        )
        // Observing through viewLifecycleOwner stops delivery when the view is destroyed. When the
        // view is created again, LiveData delivers the latest value again.
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            handleLoginResult(binding, result)
        }
    }

    @Composable
    private fun LoginForm(binding: LoginBinding) {
        // remember keeps the same closure instance across recompositions. It is invoked in the
        // button's place whenever the form is not loading.
        val loginButton = remember { LoginFragmentOnViewCreatedClosure1x7x1(this, binding) }
        Column(modifier = Modifier.padding(16.dp)) {
            // Typing into a field clears that field's error, so the error disappears as soon as
            // the user edits.
            OutlinedTextField(
                value = username.value,
                onValueChange = {
                    username.value = it
                    usernameError.value = null
                },
                label = { Text(text = stringResource(id = R.string.login_email_hint)) },
                isError = usernameError.value != null,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth()
            )
            // The error text appears under the field only while an error is set.
            usernameError.value?.let { FieldError(it) }
            OutlinedTextField(
                value = password.value,
                onValueChange = {
                    password.value = it
                    passwordError.value = null
                },
                label = { Text(text = stringResource(id = R.string.login_password_hint)) },
                isError = passwordError.value != null,
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
            passwordError.value?.let { FieldError(it) }
            Column(modifier = Modifier.padding(top = 16.dp)) {
                // The spinner replaces the button while loading, so the form cannot be submitted
                // twice.
                if (loading.value) {
                    CircularProgressIndicator()
                } else {
                    loginButton()
                }
            }
            // Opens the forgot-password page in another app; if none can open it, a message
            // appears instead.
            TextButton(onClick = { openForgotPassword() }) {
                Text(text = stringResource(id = R.string.forgot_password))
            }
            TextButton(onClick = {
                findNavController().navigate(LoginFragmentDirections.toCreateAccountLanding())
            }) {
                Text(text = stringResource(id = R.string.create_account))
            }
        }
    }

    @Composable
    private fun FieldError(message: String) {
        Text(
            text = message,
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp)
        )
    }

    /**
     * Validates the fields and submits the credentials; the outcome arrives in
     * [LoginViewModel.loginResult].
     */
    internal fun login(binding: LoginBinding) {
        // Each field can have several errors, but only the first one is shown. For example,
        // [ERROR_USERNAME_PRESENCE] sets usernameError to validation_email_missing.
        val usernameErrors = viewModel.validateUsername(username.value)
        val passwordErrors = viewModel.validatePassword(password.value)
        usernameError.value = usernameErrors.firstOrNull()?.let(::validationMessage)
        passwordError.value = passwordErrors.firstOrNull()?.let(::validationMessage)
        // Nothing is submitted unless both lists are empty. The field errors above are still
        // updated either way.
        if (usernameErrors.isEmpty() && passwordErrors.isEmpty()) {
            // Clears any earlier server message before the new attempt.
            binding.messageLayout.removeAllViews()
            loading.value = true
            // The e-mail is trimmed, but the password is sent exactly as typed.
            viewModel.login(username.value.trim(), password.value)
        }
    }

    /**
     * Starts the sign-in with a third-party identity provider.
     */
    internal fun loginWithOpenId(openIdProvider: OpenIdProvider) {
        // Passes the current activity title on, so the provider screen shows the same title,
        // either create account or sign in.
        findNavController().navigate(
            LoginFragmentDirections.toThirdPartyAuth(openIdProvider, requireActivity().title.toString())
        )
    }

    private fun handleLoginResult(binding: LoginBinding, result: Result<LoginValidationResult>) {
        // Only a success with AUTHORIZATION_SUCCESS is acted on among success values. Every error
        // turns the spinner off.
        when (result) {
            is Result.Success -> if (result.value == LoginValidationResult.AUTHORIZATION_SUCCESS) {
                loading.value = false
                requireActivity().apply {
                    // RESULT_OK is set before finish so that the calling activity receives it.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            is Result.Error -> {
                loading.value = false
                // A LoginAttemptException carries the server's login error. A missing network gets
                // its own message, and anything else gets the generic one. Neither of those two
                // offers the verification link.
                when (val error = result.error) {
                    is LoginAttemptException -> handleLoginAttemptError(binding, error.loginError)
                    is NoNetworkException -> setupMessageLayout(
                        binding.messageLayout,
                        getString(R.string.generic_error_message_network_unavailable),
                        withVerificationLink = false
                    )
                    else -> setupMessageLayout(
                        binding.messageLayout,
                        getString(R.string.generic_error_message),
                        withVerificationLink = false
                    )
                }
            }
        }
    }

    private fun handleLoginAttemptError(binding: LoginBinding, loginError: LoginError) {
        // Migration error types open the migration flow. The e-mail falls back to the typed,
        // trimmed value, and missing names or country become empty strings.
        if (loginError.type in MIGRATION_ERROR_TYPES) {
            findNavController().navigate(
                LoginFragmentDirections.toMigrationStepOne(
                    MigrationParam(
                        email = loginError.username ?: username.value.trim(),
                        firstName = loginError.firstName.orEmpty(),
                        lastName = loginError.lastName.orEmpty(),
                        countryCode = loginError.countryCode.orEmpty()
                    )
                )
            )
        } else {
            // The message is the detail, else the title, else the generic text. For example, a
            // null detail with a title "X" shows "X". This message includes the
            // resend-verification link.
            setupMessageLayout(
                binding.messageLayout,
                loginError.detail ?: loginError.title ?: getString(R.string.generic_error_message),
                withVerificationLink = true
            )
        }
    }

    /**
     * Shows [message] below the sign-in buttons, with a link that sends a new verification
     * e-mail when [withVerificationLink] is set.
     */
    private fun setupMessageLayout(messageLayout: LinearLayout, message: String, withVerificationLink: Boolean) {
        // Removing the old views first means the layout shows only one message at a time.
        messageLayout.orientation = LinearLayout.VERTICAL
        messageLayout.removeAllViews()
        messageLayout.addView(TextView(requireContext()).apply { text = message })
        if (withVerificationLink) {
            messageLayout.addView(TextView(requireContext()).apply {
                text = getString(R.string.resend_verification_email)
                // Tapping the link asks for a new verification e-mail for the typed address.
                setOnClickListener { sendVerificationEmail(messageLayout) }
            })
        }
    }

    private fun sendVerificationEmail(messageLayout: LinearLayout) {
        // Each tap observes a new LiveData, tied to the view lifecycle. The result replaces the
        // message with one that has no link.
        viewModel.sendVerificationEmail(username.value.trim()).observe(viewLifecycleOwner) { result ->
            setupMessageLayout(
                messageLayout,
                getString(
                    if (result is Result.Success) R.string.verification_email_sent else R.string.generic_error_message
                ),
                withVerificationLink = false
            )
        }
    }

    private fun openForgotPassword() {
        try {
            // ActivityNotFoundException means no installed app can open the URI. The binding is
            // bound again here because this fragment does not keep it as a field.
            startActivity(Intent(Intent.ACTION_VIEW, viewModel.forgotPasswordUri))
        } catch (e: ActivityNotFoundException) {
            setupMessageLayout(
                LoginBinding.bind(requireView()).messageLayout,
                getString(R.string.generic_error_message),
                withVerificationLink = false
            )
        }
    }

    /**
     * when is used as an expression here, so a new LoginValidationError value will not compile
     * until it gets a message.
     */
    private fun validationMessage(error: LoginValidationError): String = getString(
        when (error) {
            LoginValidationError.ERROR_USERNAME_PRESENCE -> R.string.validation_email_missing
            LoginValidationError.ERROR_PASSWORD_PRESENCE -> R.string.validation_password_missing
        }
    )

    companion object {
        // These keys are the same ones LoginNavActions.toSignIn puts into its bundle.
        private const val ARG_USER_EMAIL = "userEmail"
        private const val ARG_IS_CREATE_ACCOUNT = "isCreateAccount"

        // Server error types of a legacy account that has to be moved to an identity account
        private val MIGRATION_ERROR_TYPES = setOf("MigrationRequired", "ManualMigrationRequired")
    }
}
