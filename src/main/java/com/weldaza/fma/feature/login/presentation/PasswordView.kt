/*
 * A custom password input that checks the text while the user types and again on submit. Each edit
 * clears the field's error, reruns PasswordValidator to update the requirement icons, and shows
 * the requirement group only while there is text. The end icon toggles masking and hides the
 * confirm-password field while the password is unmasked. validate() is the submit-time check: it
 * writes error messages and icons, compares the confirmation, and returns true only when nothing
 * failed.
 */
package com.weldaza.fma.feature.login.presentation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import mapper.PasswordRequirementIconMapper
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.databinding.ViewPasswordBinding
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.fma.feature.authentication.presentation.mapper.passwordValidationMessage
import com.weldaza.properrideshop.R

@StabilityInferred(parameters = 0)
class PasswordView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * A single validator serves both the live icon updates and validate(), so both judge the
     * password by the same rules.
     */
    private val validator = PasswordValidator()

    private val binding: ViewPasswordBinding =
        ViewPasswordBinding.inflate(LayoutInflater.from(context), this, true)
            .apply {
                passwordContainer.setEndIconOnClickListener {
                    // Changing the transformation method moves the cursor, so the end of the
                    // selection is saved and restored afterwards.
                    val selectionIndex = password.selectionEnd
                    // True when the text is currently unmasked; a masked field gives false, so the
                    // click removes the mask and hides the confirm field.
                    val passwordVisibility =
                        password.transformationMethod !is PasswordTransformationMethod

                    password.transformationMethod = if (passwordVisibility) {
                        PasswordTransformationMethod.getInstance()
                    } else {
                        null
                    }

                    // selectionEnd is -1 when the field has no selection, and a negative index is
                    // never passed to setSelection.
                    if (selectionIndex >= 0) {
                        password.setSelection(selectionIndex)
                    }

                    // The confirm field is shown only while the password is masked, which ties the
                    // confirmation check in validate() to masking.
                    confirmPasswordContainer.toggleViewVisibility(passwordVisibility)
                }

                password.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(editable: Editable?) {
                        // Editing clears the old error at once; the password gets a new error
                        // message only from validate().
                        resetPasswordField()
                        updatePasswordIcons(editable.toString())
                        passwordRequirementGroup.toggleViewVisibility(password.text.isNullOrEmpty().not())
                    }
                })

                passwordConfirm.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(editable: Editable?) {
                        resetPasswordConfirmationField()
                    }
                })
            }

    val passwordText: String
        get() = binding.password.text.toString()

    /**
     * Sets the password error message for one validator result and marks its requirement icon as
     * ERROR; the uppercase and generic invalid results have no icon. It is called once per result,
     * so the last result's message is what stays on the field.
     */
    private fun handleValidationError(error: PasswordValidationResult) {
        with(binding) {
            when (error) {
                is PasswordValidationResult.PasswordMissingUppercase -> {
                    passwordContainer.error =
                        error.passwordValidationMessage(passwordContainer.context)
                }
                is PasswordValidationResult.PasswordValid -> {
                    passwordContainer.error =
                        error.passwordValidationMessage(passwordContainer.context)
                    validIcon.setImageResource(
                        PasswordRequirementIconMapper.iconResource(
                            PasswordRequirementState.ERROR
                        )
                    )
                }
                is PasswordValidationResult.PasswordMissingSymbol -> {
                    passwordContainer.error =
                        error.passwordValidationMessage(passwordContainer.context)
                    symbolIcon.setImageResource(
                        PasswordRequirementIconMapper.iconResource(
                            PasswordRequirementState.ERROR
                        )
                    )
                }
                is PasswordValidationResult.PasswordTooShort -> {
                    passwordContainer.error =
                        error.passwordValidationMessage(passwordContainer.context)
                    lengthIcon.setImageResource(
                        PasswordRequirementIconMapper.iconResource(
                            PasswordRequirementState.ERROR
                        )
                    )
                }
                is PasswordValidationResult.PasswordMissingDigit -> {
                    passwordContainer.error =
                        error.passwordValidationMessage(passwordContainer.context)
                    digitIcon.setImageResource(
                        PasswordRequirementIconMapper.iconResource(
                            PasswordRequirementState.ERROR
                        )
                    )
                }
                is PasswordValidationResult.PasswordInvalid -> {
                    passwordContainer.error = error.passwordValidationMessage(passwordContainer.context)
                }
            }
        }
    }

    private fun resetPasswordConfirmationField() {
        binding.confirmPasswordContainer.error = null
    }

    private fun resetPasswordField() {
        binding.passwordContainer.error = null
    }

    /**
     * Both errors are cleared first so messages from an earlier call do not survive and make the
     * final confirm-error test fail.
     */
    fun validate(): Boolean {
        with(binding) {
            resetPasswordField()
            resetPasswordConfirmationField()

            // Grab the errors (if any) and update the
            // interface to reflect that.
            val errors = validator.validate(passwordText)
            // Each result overwrites the same error text; for results [PasswordTooShort,
            // PasswordMissingDigit], the field shows the digit message while both icons turn to
            // ERROR.
            errors.forEach {
                handleValidationError(it)
            }

            // When the toggle has hidden the confirm field, neither the blank check nor the match
            // check runs.
            if (confirmPasswordContainer.isVisible) {
                when {
                    passwordConfirm.text?.isBlank() == true -> {
                        confirmPasswordContainer.error =
                            context.getString(R.string.confirm_password_message)
                    }
                    // The strings are compared after the blank case, so a blank confirmation gets
                    // the missing-confirmation message rather than the mismatch message.
                    password.text.toString() != passwordConfirm.text.toString() -> {
                        confirmPasswordContainer.error =
                            context.getString(R.string.password_must_match)
                    }
                }
            }

            // If any errors are provided or the error has been set, it is not valid.
            return errors.isNotEmpty().not() && confirmPasswordContainer.error == null
        }
    }

    /**
     * Visibility changes at once, while translation and alpha animate. Hiding slides the view up
     * by its own height, so a 120 px view ends at translationY -120 and alpha 0. Showing returns
     * it to 0 and 1.
     */
    private fun View.toggleViewVisibility(show: Boolean) {
        // Toggle visibility and animate the view in or out
        // of existence.
        visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }

        animate()
            .translationY(if (show) 0f else height * -1f)
            .alpha(if (show) 1f else 0f)
    }

    /**
     * Reruns the validator on the live text and marks each of the four requirement icons VALID
     * when its result is absent and PRE_ERROR when present; the stronger ERROR state comes only
     * from validate().
     */
    private fun updatePasswordIcons(password: String) {
        val validationResults = validator.validate(password)

        mapOf(
            binding.validIcon to PasswordValidationResult.PasswordValid,
            binding.symbolIcon to PasswordValidationResult.PasswordMissingSymbol,
            binding.lengthIcon to PasswordValidationResult.PasswordTooShort,
            binding.digitIcon to PasswordValidationResult.PasswordMissingDigit,
        ).forEach {
            updateRequirementIcon(
                it.key,
                if (!validationResults.contains(it.value)) {
                    PasswordRequirementState.VALID
                } else {
                    PasswordRequirementState.PRE_ERROR
                }
            )
        }
    }

    /**
     * Resolves the icon resource for the state through the mapper and loads the drawable with this
     * view's context.
     */
    private fun updateRequirementIcon(field: ImageView, state: PasswordRequirementState) {
        this.context?.let {
            field.setImageDrawable(
                ContextCompat.getDrawable(
                    it,
                    PasswordRequirementIconMapper.iconResource(state),
                )
            )
        }
    }
}
