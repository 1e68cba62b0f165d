/*
 * Shows a Compose form for the first migration step, filled from the navigation argument's param.
 * The edited values are kept with rememberSaveable, so they survive recreation. The country list
 * comes from the view model as LiveData of Result. Next validates the three values through the
 * view model and sorts the error entries onto the fields. Only when there are no errors does it go
 * on to the second step, passing a copy of the param with the edits.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.model.PasswordError
import app.model2.CountryEntity
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.authentication.presentation.mapper.validationErrorMessage
import com.weldaza.fma.feature.common.view.BrandButton
import com.weldaza.fma.feature.login.presentation.CountryDropdown
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * First step of moving a legacy account to an identity account: confirms the first and last name
 * and the country; the e-mail and password follow in [MigrationStepTwoFragment].
 */
class MigrationStepOneFragment : Fragment() {

    /**
     * The view model is provided by Koin and scoped to this fragment; it supplies the countries
     * and the validation.
     */
    private val viewModel: LoginViewModel2 by viewModel()
    /**
     * The navigation arguments; param carries the e-mail and the starting name and country values.
     */
    val args: MigrationStepOneFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // Disposes the composition when the fragment's view tree is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                MigrationForm()
            }
        }
    }

    @Composable
    private fun MigrationForm() {
        // The argument gives the starting value. After that, rememberSaveable restores the user's
        // edits instead.
        var firstName by rememberSaveable { mutableStateOf(args.param.firstName) }
        var lastName by rememberSaveable { mutableStateOf(args.param.lastName) }
        // A blank code becomes null, so no country is preselected.
        var countryCode by rememberSaveable { mutableStateOf(args.param.countryCode.ifBlank { null }) }
        // Messages for error entries that belong to no field; they are shown above the button.
        var errors by rememberSaveable { mutableStateOf<List<String>>(emptyList()) }
        var firstNameError by rememberSaveable { mutableStateOf<String?>(null) }
        var lastNameError by rememberSaveable { mutableStateOf<String?>(null) }
        var countryError by rememberSaveable { mutableStateOf<String?>(null) }
        // observeAsState gives null until the first value arrives.
        val countriesResult by viewModel.countries.observeAsState()
        // Anything but a success, including null before loading or an error, gives an empty list.
        val countries: List<CountryEntity> = (countriesResult as? Result.Success)?.value.orEmpty()

        Column(modifier = Modifier.padding(16.dp)) {
            // The e-mail is shown but cannot be edited; it passes through unchanged in the copied
            // param.
            Text(text = args.param.email, style = MaterialTheme.typography.subtitle1)
            OutlinedTextField(
                value = firstName,
                onValueChange = {
                    firstName = it
                    firstNameError = null
                },
                label = { Text(text = stringResource(id = R.string.first_name)) },
                isError = firstNameError != null,
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
            firstNameError?.let { ErrorText(it) }
            OutlinedTextField(
                value = lastName,
                onValueChange = {
                    lastName = it
                    lastNameError = null
                },
                label = { Text(text = stringResource(id = R.string.last_name)) },
                isError = lastNameError != null,
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
            lastNameError?.let { ErrorText(it) }
            // The selected item is found by code. A code missing from the list, or a list that has
            // not loaded yet, leaves nothing selected.
            CountryDropdown(
                countries = countries,
                selected = countries.firstOrNull { it.code == countryCode },
                label = stringResource(id = R.string.country),
                error = countryError,
                onSelected = {
                    countryCode = it.code
                    countryError = null
                },
                modifier = Modifier.padding(top = 8.dp)
            )
            // Errors that belong to no field are listed just above the button.
            errors.forEach { ErrorText(it) }
            // Each field shows the message of one error entry: MissingSymbol for the first name,
            // Blank for the last name and MissingUppercase for the country. Any other entries go
            // to errors. For example, [Blank, X] sets lastNameError and puts X's message into
            // errors.
            BrandButton(
                onClick = {
                    val validationErrors = viewModel.validateFields(firstName, lastName, countryCode)
                    firstNameError = validationErrors.messageFor(PasswordError.MissingSymbol)
                    lastNameError = validationErrors.messageFor(PasswordError.Blank)
                    countryError = validationErrors.messageFor(PasswordError.MissingUppercase)
                    errors = validationErrors
                        .filterNot { it == PasswordError.MissingSymbol || it == PasswordError.Blank || it == PasswordError.MissingUppercase }
                        .map { it.validationErrorMessage(requireContext()) }
                    if (validationErrors.isEmpty()) {
                        // The names are trimmed here, and a null country code becomes an empty
                        // string.
                        findNavController().navigate(
                            MigrationStepOneFragmentDirections.toMigrationStepTwo(
                                args.param.copy(
                                    firstName = firstName.trim(),
                                    lastName = lastName.trim(),
                                    countryCode = countryCode.orEmpty()
                                )
                            )
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            ) {
                Text(text = stringResource(id = R.string.next))
            }
        }
    }

    @Composable
    private fun ErrorText(message: String) {
        Text(
            text = message,
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp)
        )
    }

    /**
     * Gives the message of the first entry equal to error, or null if there is none, which clears
     * that field's error.
     */
    private fun List<PasswordError>.messageFor(error: PasswordError): String? =
        firstOrNull { it == error }?.validationErrorMessage(requireContext())
}
