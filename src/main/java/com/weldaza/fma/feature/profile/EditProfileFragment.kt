/*
 * Binds the edit-profile layout to EditSubscriberClientProfileViewModel in both directions. Input
 * reaches the view model through text watchers, check listeners and adapter item clicks. The view
 * state, the province list and the birth date returned by the date picker flow back into the form.
 * The save menu item submits, the navigation icon finishes the activity, and load is called last
 * with localized messages and birth date limits.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.CallLocationBinding
import app.binding.EditProfileBinding
import app.model2.CountryEntity
import app.model2.GenderOptionEntity
import app.model2.Province2
import app.model2.ReferralType
import app.share.resolveColorAttribute
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.presentation.PhoneNumberState
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import params.ProfileEditorParams
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Form to edit the client's studio profile: contact info, address, emergency contact, birth date,
 * gender, referral and the liability waiver.
 */
class EditProfileFragment : Fragment(R.layout.fragment_edit_profile) {
    /**
     * Obtained through Koin's viewModel delegate on this fragment, so it survives configuration
     * changes but not leaving the screen.
     */
    internal val viewModel: EditSubscriberClientProfileViewModel by viewModel()

    /**
     * Each of the four adapters is created lazily on first use and renders items in the platform's
     * single-line dropdown row.
     */
    internal val countryAdapter: AutoCompleteAdapter<CountryEntity> by lazy {
        AutoCompleteAdapter(layoutInflater, android.R.layout.simple_dropdown_item_1line, android.R.id.text1)
    }
    internal val stateAdapter: AutoCompleteAdapter<Province2> by lazy {
        AutoCompleteAdapter(layoutInflater, android.R.layout.simple_dropdown_item_1line, android.R.id.text1)
    }
    internal val genderAdapter: AutoCompleteAdapter<GenderOptionEntity> by lazy {
        // Gender and referral adapters pass filterSimilarityMatcher as null, unlike the country
        // and state adapters.
        AutoCompleteAdapter(layoutInflater, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, filterSimilarityMatcher = null)
    }
    internal val referredByAdapter: AutoCompleteAdapter<ReferralType> by lazy {
        AutoCompleteAdapter(layoutInflater, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, filterSimilarityMatcher = null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EditProfileBinding.bind(view)

        binding.appToolbar.toolbar.apply {
            setTitle(R.string.edit_profile)
            inflateMenu(R.menu.one_action_menu)
            menu.findItem(R.id.menu_item)?.setTitle(R.string.save)
            // Only the single menu item saves. Any other id returns false, so the toolbar leaves
            // that click unhandled.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menu_item) {
                    submitProfile()
                    true
                } else {
                    false
                }
            }
            // The toolbar's navigation icon finishes the host activity rather than popping the nav
            // stack, and it does not submit the form.
            setNavigationOnClickListener { activity?.finish() }
        }

        bindAutoCompleteItemClicks(binding)
        binding.birthdayInput.setOnClickListener { showBirthDatePicker() }
        binding.liabilityWaiverMessage.setOnClickListener {
            findNavController().navigate(EditProfileFragmentDirections.actionToLiabilityWaiverFragment())
        }

        // Listens on this entry's saved state for the epoch day the date picker writes under
        // BIRTH_DATE_KEY. The LiveData keeps its last value, so a date chosen before recreation is
        // delivered again to the new observer.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Long>(BIRTH_DATE_KEY)
            ?.observe(viewLifecycleOwner) { epochDay -> viewModel.setBirthDate(LocalDate.ofEpochDay(epochDay)) }

        // Each province list replaces the state adapter's filtered items.
        viewModel.provinces.observe(viewLifecycleOwner) { items -> stateAdapter.updateFilteredItems(items) }

        // One observer receives the binding, this fragment, two check listeners and one text
        // watcher per field, so every view state update is applied to the form using those
        // listener instances.
        viewModel.viewState.observe(
            viewLifecycleOwner,
            EditProfileFragmentOnViewCreatedClosure1x2(
                binding,
                this,
                CompoundButton.OnCheckedChangeListener { _, checked -> viewModel.setEmailOptIn(checked) },
                CompoundButton.OnCheckedChangeListener { _, checked ->
                    viewModel.setLiabilityWaiverAgreement(LiabilityWaiverAgreementState.fromBoolean(checked))
                },
                watcher(viewModel::setCellPhone),
                watcher(viewModel::setWorkPhone),
                watcher(viewModel::setHomePhone),
                watcher(viewModel::setCity),
                watcher(viewModel::setAddress),
                watcher(viewModel::setZip),
                watcher(viewModel::setEmergencyContactEmail),
                watcher(viewModel::setEmergencyContactName),
                watcher(viewModel::setEmergencyContactPhone),
                watcher(viewModel::setEmergencyContactRelationship),
                watcher(viewModel::setMiddleName),
            )
        )

        // Called after every observer and listener is registered.
        viewModel.load(editorParams())
    }

    /**
     * Each input gets its adapter plus an item click handler that is given the adapter, this
     * fragment, the input view and the clicked position.
     */
    private fun bindAutoCompleteItemClicks(binding: EditProfileBinding) {
        binding.countryInput.setAdapter(countryAdapter)
        binding.countryInput.setOnItemClickListener { _, _, position, _ ->
            EditProfileFragmentBindCountryAutoCompleteInlinedOnItemClickDoClosure(countryAdapter, this)(binding.countryInput, position)
        }
        binding.stateInput.setAdapter(stateAdapter)
        binding.stateInput.setOnItemClickListener { _, _, position, _ ->
            EditProfileFragmentBindProvincesAutoCompleteInlinedOnItemClickDoClosure(stateAdapter, this)(binding.stateInput, position)
        }
        binding.genderInput.setAdapter(genderAdapter)
        binding.genderInput.setOnItemClickListener { _, _, position, _ ->
            EditProfileFragmentBindGenderAutoCompleteInlinedOnItemClickDoClosure(genderAdapter, this)(binding.genderInput, position)
        }
        binding.referredByInput.setAdapter(referredByAdapter)
        binding.referredByInput.setOnItemClickListener { _, _, position, _ ->
            EditProfileFragmentBindReferralTypesAutoCompleteInlinedOnItemClickDoClosure(referredByAdapter, this)(binding.referredByInput, position)
        }
    }

    /**
     * Allows dates from 120 years ago up to today and opens on the date 30 years before today.
     */
    private fun showBirthDatePicker() {
        val maxDate = LocalDate.now()
        findNavController().navigate(
            EditProfileFragmentDirections.actionToBirthdayDatePickerDialog(
                minDateEpochDay = maxDate.minusYears(MAX_AGE_YEARS).toEpochDay(),
                maxDateEpochDay = maxDate.toEpochDay(),
                initialDateEpochDay = maxDate.minusYears(DEFAULT_AGE_YEARS).toEpochDay(),
                selectedDateKey = BIRTH_DATE_KEY,
                showYearSelection = true,
            )
        )
    }

    /**
     * Looks the save item up on every call, so it returns null if the menu has no such item.
     */
    internal fun findSaveMenuItem(binding: EditProfileBinding): MenuItem? =
        binding.appToolbar.toolbar.menu.findItem(R.id.menu_item)

    /**
     * The call-location view reacts to clicks only when a phone number is available. Otherwise its
     * listener is removed, so an earlier number is no longer used.
     */
    internal fun bindCallLocation(callLocationBinding: CallLocationBinding, callLocation: PhoneNumberState) {
        if (callLocation is PhoneNumberState.PhoneNumberAvailable) {
            callLocationBinding.root.setOnClickListener(EditProfileFragmentApplyCallLocationViewClosure(callLocation))
        } else {
            callLocationBinding.root.setOnClickListener(null)
        }
    }

    internal fun submitProfile() {
        viewModel.submit()
    }

    /**
     * The birth date bounds match the picker's range, 120 years ago up to today, so both the
     * picker and these params use the same limits.
     */
    private fun editorParams(): ProfileEditorParams {
        val today = LocalDate.now()
        return ProfileEditorParams(
            birthDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM),
            minBirthDate = today.minusYears(MAX_AGE_YEARS),
            maxBirthDate = today,
            requiredFieldErrorMessage = getString(R.string.required_field_error),
            invalidDateErrorMessage = getString(R.string.invalid_date_error),
            countryErrorMessage = getString(R.string.invalid_country_error),
            stateErrorMessage = getString(R.string.invalid_state_error),
            noSelectionTitle = getString(R.string.no_selection),
            emptyFullName = getString(R.string.profile_empty_full_name),
            emptyFullNameColor = requireContext().resolveColorAttribute(R.attr.secondaryTextColor),
            fullNameColor = requireContext().resolveColorAttribute(R.attr.primaryTextColor),
            errorHeader = getString(R.string.generic_error_message_header),
            noNetworkHeader = getString(R.string.generic_error_message_network_unavailable),
            noNetworkSubHeader = "",
        )
    }

    /**
     * Each watcher ignores the before and during callbacks and reports only the final text, with
     * null turned into an empty string.
     */
    private fun watcher(onChanged: (String) -> Unit): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString().orEmpty())
        }
    }

    private companion object {
        /**
         * The date picker writes to this key and this fragment reads from it, so both sides must
         * use the same string.
         */
        const val BIRTH_DATE_KEY = "edit_profile_birth_date"
        /**
         * 120 years sets the earliest allowed birth date and 30 years the picker's starting date,
         * both counted back from today.
         */
        const val MAX_AGE_YEARS = 120L
        const val DEFAULT_AGE_YEARS = 30L
    }
}
