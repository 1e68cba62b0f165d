/*
 * Renders one ProfileViewState onto the edit-profile binding each time it is invoked. It first
 * hands a constraint change built from the state to updateConstraintsAnimated. It then sets the
 * save menu item and the form, account and call-location groups. Next comes the state-specific
 * case: logging plus an error panel with a retry action, a second constraint animation plus an
 * update-result listener when finished, or an empty panel. Each optional section of the state
 * (call location, identity, form) is then bound only when it is non-null, so one state can fill
 * several sections.
 */
package com.weldaza.fma.feature.profile

import android.text.TextWatcher
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.weldaza.fma.feature.common.view.bindEmptyMessage
import com.weldaza.fma.feature.common.view.bindErrorMessage
import com.weldaza.fma.feature.common.view.updateConstraintsAnimated
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.properrideshop.R
import app.binding.EditProfileBinding
import app.profile.bind.bindAutoComplete
import app.profile.bind.bindCheckBox
import app.profile.bind.bindTextWatcher
import app.profile.bind.bindWaiverCheckBox
import logging.Logger

/**
 * Holds the binding, the fragment whose adapters, view model and helpers are used, and one
 * listener per checkbox or text field; these same listener instances are passed to the bind
 * helpers on every render.
 */
internal class EditProfileFragmentOnViewCreatedClosure1x2(
    private val binding: EditProfileBinding,
    private val fragment: EditProfileFragment,
    private val emailOptInCheckChangedListener: CompoundButton.OnCheckedChangeListener,
    private val liabilityCheckChangedListener: CompoundButton.OnCheckedChangeListener,
    private val onCellPhoneChanged: TextWatcher,
    private val onWorkPhoneChanged: TextWatcher,
    private val onHomePhoneChanged: TextWatcher,
    private val onCityChanged: TextWatcher,
    private val onAddressChanged: TextWatcher,
    private val onZipChanged: TextWatcher,
    private val onEmergencyContactEmailChanged: TextWatcher,
    private val onEmergencyContactNameChanged: TextWatcher,
    private val onEmergencyContactPhoneChanged: TextWatcher,
    private val onEmergencyContactRelationshipChanged: TextWatcher,
    private val onMiddleNameChanged: TextWatcher,
) : (ProfileViewState) -> Unit {

    override fun invoke(state: ProfileViewState) {
        // The state-based constraint change is started before any other view is touched, and it is
        // built from both the binding and the state.
        binding.root.updateConstraintsAnimated(
            EditProfileFragmentOnViewCreatedClosure1x2x1(binding, state)
        )
        (fragment.findSaveMenuItem(binding))?.apply {
            // The save item may be absent, in which case both flags are skipped; visibility and
            // enabled come from separate fields of saveButtonView, so the item can be shown while
            // disabled.
            isVisible = state.saveButtonView.visible
            isEnabled = state.saveButtonView.enabled
        }
        // These three flags are applied for every state, including loading and error, before the
        // branch below runs.
        binding.formFieldsFlow.isVisible = state.isFormViewVisible
        binding.userAccountGroup.isVisible = state.isAccountViewVisible
        binding.callLocationGroup.isVisible = state.isCallLocationViewVisible

        // Only the error, finished and empty states do extra work here; loading and the loaded or
        // call-to-create states rely on the shared flags above and the nullable sections below.
        when (state) {
            ProfileViewState.LoadingState -> {
                // Nothing to render for the loading state here.
            }
            is ProfileViewState.AccountLoadedState,
            is ProfileViewState.CallToCreateSubscriberState,
            is ProfileViewState.FormLoadedState,
            -> {
                // Content is bound below.
            }
            is ProfileViewState.ErrorState -> {
                // The failure is logged together with its throwable before the error panel is
                // bound.
                Logger.tag("EditProfileView")
                    .error(state.error, "Failed to load profile")
                // Header and subheader come from the state, and the refresh action is a closure
                // over the fragment, so retrying goes back through it.
                binding.emptyLayout.bindErrorMessage(
                    header = state.header,
                    subHeader = state.subHeader,
                    refreshAction = EditProfileFragmentOnViewCreatedClosure1x2x3(fragment),
                )
            }
            is ProfileViewState.FinishedState -> {
                // This constraint change is built from the binding alone and is separate from the
                // state-based one applied at the top of invoke.
                binding.root.updateConstraintsAnimated(
                    EditProfileFragmentOnViewCreatedClosure1x2x4(binding)
                )
                // The listener is set again each time a finished state is rendered, and it
                // captures both the binding and the fragment.
                fragment.viewModel.setUpdateResultListener(
                    EditProfileFragmentOnViewCreatedClosure1x2x5(binding, fragment)
                )
            }
            ProfileViewState.EmptyState -> {
                // The header text is resolved from string resources at render time, and the icon
                // is the default profile drawable.
                binding.emptyLayout.bindEmptyMessage(
                    header = fragment.getString(R.string.profile_logged_out_header),
                    subHeader = "",
                    iconResource = R.drawable.ic_profile_default,
                )
            }
        }

        // Call location is bound whenever the state carries one, no matter which branch ran above.
        state.callLocationView?.let {
            fragment.bindCallLocation(
                callLocationBinding = binding.callLocationLayout,
                callLocation = it,
            )
        }

        // Besides filling the name and email views, this pushes the first and last name into the
        // view model on every render that carries identity data.
        state.identityView?.let {
            fragment.viewModel.setFirstName(it.firstName)
            fragment.viewModel.setLastName(it.lastName)
            binding.fullName.text = it.fullName
            binding.fullName.setTextColor(it.color)
            // The email view is shown only when hasEmailAddress is true, but its text is assigned
            // either way.
            binding.userEmailAddress.isVisible = it.hasEmailAddress()
            binding.userEmailAddress.text = it.emailAddress
        }

        // Form fields are bound only when the state has a form view; each call pairs one state
        // field with its layout, its input and that field's adapter or listener.
        state.profileFormView?.let { formView ->
            // Countries
            bindAutoComplete(
                view = formView.countryView,
                textInputLayout = binding.countryLayout,
                textInputView = binding.countryInput,
                autoCompleteAdapter = fragment.countryAdapter,
            )
            bindAutoComplete(
                view = formView.provinceView,
                textInputLayout = binding.stateLayout,
                textInputView = binding.stateInput,
                autoCompleteAdapter = fragment.stateAdapter,
            )
            bindAutoComplete(
                view = formView.genderView,
                textInputLayout = binding.genderLayout,
                textInputView = binding.genderInput,
                autoCompleteAdapter = fragment.genderAdapter,
            )
            bindAutoComplete(
                view = formView.referralView,
                textInputLayout = binding.referredByLayout,
                textInputView = binding.referredByInput,
                autoCompleteAdapter = fragment.referredByAdapter,
            )
            // After the opt-in checkbox is bound, the next line copies the state's opt-in value
            // into the view model, so the view model holds that value even if no check change
            // fires.
            bindCheckBox(
                view = formView.emailOptInView,
                textInputLayout = binding.emailOptInLayout,
                checkBoxView = binding.emailOptInCheckbox,
                onCheckChangedListener = emailOptInCheckChangedListener,
            )
            fragment.viewModel.setEmailOptIn(formView.emailOptInView.value)
            // The liability waiver goes through bindWaiverCheckBox instead of bindCheckBox, and
            // its value is not copied to the view model here.
            bindWaiverCheckBox(
                view = formView.liabilityWaiverView,
                textInputLayout = binding.liabilityWaiverLayout,
                checkBoxView = binding.liabilityWaiverCheckbox,
                onCheckChangedListener = liabilityCheckChangedListener,
            )

            // Each text field gets the watcher passed in for it; for example, the postal code uses
            // onZipChanged and the street address uses onAddressChanged.
            bindTextWatcher(
                view = formView.cellPhoneView,
                textInputLayout = binding.cellPhoneLayout,
                textInputView = binding.cellPhoneInput,
                onTextChangedListener = onCellPhoneChanged,
            )
            bindTextWatcher(
                view = formView.workPhoneView,
                textInputLayout = binding.workPhoneLayout,
                textInputView = binding.workPhoneInput,
                onTextChangedListener = onWorkPhoneChanged,
            )
            bindTextWatcher(
                view = formView.homePhoneView,
                textInputLayout = binding.homePhoneLayout,
                textInputView = binding.homePhoneInput,
                onTextChangedListener = onHomePhoneChanged,
            )
            bindTextWatcher(
                view = formView.cityView,
                textInputLayout = binding.cityLayout,
                textInputView = binding.cityInput,
                onTextChangedListener = onCityChanged,
            )
            bindTextWatcher(
                view = formView.addressView,
                textInputLayout = binding.streetAddressLayout,
                textInputView = binding.streetAddressInput,
                onTextChangedListener = onAddressChanged,
            )
            bindTextWatcher(
                view = formView.postalCodeView,
                textInputLayout = binding.postalCodeLayout,
                textInputView = binding.postalCodeInput,
                onTextChangedListener = onZipChanged,
            )
            bindTextWatcher(
                view = formView.emergencyContactEmailView,
                textInputLayout = binding.emergencyContactEmailLayout,
                textInputView = binding.emergencyContactEmailInput,
                onTextChangedListener = onEmergencyContactEmailChanged,
            )
            bindTextWatcher(
                view = formView.emergencyContactName,
                textInputLayout = binding.emergencyContactNameLayout,
                textInputView = binding.emergencyContactNameInput,
                onTextChangedListener = onEmergencyContactNameChanged,
            )
            bindTextWatcher(
                view = formView.emergencyContactPhoneView,
                textInputLayout = binding.emergencyContactPhoneLayout,
                textInputView = binding.emergencyContactPhoneInput,
                onTextChangedListener = onEmergencyContactPhoneChanged,
            )
            bindTextWatcher(
                view = formView.emergencyContactRelationshipView,
                textInputLayout = binding.emergencyContactRelationshipLayout,
                textInputView = binding.emergencyContactRelationshipInput,
                onTextChangedListener = onEmergencyContactRelationshipChanged,
            )
            bindTextWatcher(
                view = formView.middleNameView,
                textInputLayout = binding.middleNameLayout,
                textInputView = binding.middleNameInput,
                onTextChangedListener = onMiddleNameChanged,
            )

            // The birthday field has no bind helper. It is shown only when the date is required
            // and enabled only when the date is valid, and its label is written into the layout's
            // error slot.
            formView.birthDateView.let { dateView ->
                binding.birthdayLayout.isVisible = dateView.isRequired
                binding.birthdayLayout.isEnabled = dateView.isValid
                binding.birthdayInput.setText(dateView.value)
                binding.birthdayLayout.error = dateView.label
            }
            // This runs after the gender bindAutoComplete call, so the gender layout's error ends
            // up as the gender label.
            binding.genderLayout.error = formView.genderView.label
            formView.let {
                // Both section headers follow flags on the form view, so they keep their previous
                // visibility when the state has no form.
                binding.emergencyContactInfoHeader.isVisible = it.emergencyContactGroupVisible
                binding.additionalInfoHeader.isVisible = it.additionalInfoHeaderVisible
            }
        }
    }
}
