/*
 * Second step of an account migration form: it prefills the email from the navigation argument,
 * lets the user set a password, and on Done validates both fields through the view model before
 * sending the migration request. The result comes back as LiveData. The fragment then hides a
 * loading overlay and shows either a generic error dialog or a check-your-email dialog whose
 * dismissal opens login. Every helper shares one view binding that exists only between
 * onViewCreated and onDestroyView, so each access goes through a safe call.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FragmentMigrationStepTwoBinding
import app.model.IdentityUser
import app.model.PasswordError
import app.params.MigrationRequest
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.feature.authentication.CheckYourEmailDialog
import com.weldaza.fma.feature.authentication.presentation.mapper.validationErrorMessage
import com.weldaza.fma.feature.common.navigation.setupWithNavControllerTopDestinations
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MigrationStepTwoFragment : Fragment(R.layout.fragment_migration_step_two) {

    companion object {
        private val TAG = MigrationStepTwoFragment::class.java.name
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment keeps no views once they
     * are destroyed; while it is null, every binding-based call does nothing.
     */
    private var binding: FragmentMigrationStepTwoBinding? = null

    private val viewModel: MigrationStepTwoViewModel by viewModel()
    val args: MigrationStepTwoFragmentArgs by navArgs()

    private fun clearEmailError() {
        binding?.emailLayout?.error = null
    }

    /**
     * Combines the two typed fields with the first name, last name and country code carried in the
     * navigation argument from the previous step.
     */
    private fun buildMigrationRequest(): MigrationRequest {
        val email = binding?.email?.text.toString()
        val password = binding?.passwordView?.passwordText.toString()
        return MigrationRequest(
            email,
            password,
            args.param.firstName,
            args.param.lastName,
            args.param.countryCode,
        )
    }

    private fun showGenericError() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.generic_error_message_header)
                .setMessage(R.string.generic_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show()
        }
    }

    private fun handleMigrationSuccess() {
        CheckYourEmailDialog.newInstance(binding?.email?.text.toString())
            .apply {
                // Navigation waits for the dialog to be dismissed and reads the email field again
                // at that moment.
                setOnDismiss {
                    this@MigrationStepTwoFragment.findNavController()
                        .navigate(MigrationStepTwoFragmentDirections.toLoginFragment(binding?.email?.text.toString()))
                }
            }
            .show(childFragmentManager, TAG)
    }

    private fun onEmailChanged() {
        // Clear email validation error on text change
        binding?.emailLayout?.error = null
    }

    private fun validateForm(): Boolean {
        // Cleared first so an error from an earlier press does not stay visible when this attempt
        // finds none.
        clearEmailError()
        binding?.passwordView?.validate()
        val errors = viewModel.validateFields(
            binding?.email?.text.toString(),
            binding?.passwordView?.passwordText.toString()
        )
        // Errors are applied in order, so when several land on the email field the last one's
        // message is the one shown.
        errors.forEach { handleValidationError(it) }

        // For example, a valid email with a password lacking a digit yields one error, so this
        // returns false and no request is sent.
        return errors.isEmpty()
    }

    /**
     * Only these two error kinds set a message, both on the email layout; any other kind changes
     * nothing here.
     */
    private fun handleValidationError(it: PasswordError) {
        context?.let { context ->
            when (it) {
                is PasswordError.MissingLowercase -> binding?.emailLayout?.error =
                    it.validationErrorMessage(context)

                is PasswordError.MissingDigit -> binding?.emailLayout?.error =
                    it.validationErrorMessage(context)

                else -> Unit
            }
        }
    }

    private fun showLoading(show: Boolean) {
        binding?.loadingOverlay?.root?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMigrationStepTwoBinding.bind(view)

        binding?.appToolbarLayout?.appToolbar?.setupWithNavControllerTopDestinations(
            findNavController()
        )

        // Set before the text watcher below is attached, so prefilling does not trigger
        // onEmailChanged.
        binding?.email?.setText(args.param.email)

        binding?.doneButton?.setOnClickCallback {
            if (validateForm()) {
                showLoading(true)
                // Each press that passes validation starts a new request with its own LiveData,
                // observed against the view lifecycle so updates stop once the view is destroyed.
                viewModel.migrate(
                    buildMigrationRequest()
                ).observe(viewLifecycleOwner, object : Observer<Result<IdentityUser>> {
                    override fun onChanged(t: Result<IdentityUser>) {
                        // Hidden on every emitted result, success or error, before the outcome is
                        // handled.
                        showLoading(false)
                        when (t) {
                            is Result.Success -> {
                                handleMigrationSuccess()
                            }

                            is Result.Error -> {
                                showGenericError()
                            }
                        }
                    }
                })
            }
        }

        binding?.email?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit removes the email error, so the message from the last Done press disappears
            // as soon as the user starts correcting it.
            override fun afterTextChanged(s: Editable?) {
                onEmailChanged()
            }
        })
    }
}
