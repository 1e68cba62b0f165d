package com.weldaza.fma.feature.profile.presentation.mapper

import app.model2.ReferralType
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ValidatedField

fun List<ReferralType>.toAutoCompleteOptions(): List<AutoCompleteAdapter.SearchItem<ReferralType>> =
    map { item ->
        AutoCompleteAdapter.SearchItem(
            entity = item,
            display = item.name,
            filterStrings = listOf(item.name)
        )
    }

fun ValidatedField<ReferralType>.toCountryField(
    required: Boolean,
    options: List<ReferralType>,
    errorMapper: (ProfileEditorValidator.ValidationError) -> String
): AutoCompleteFieldView<ReferralType> {
    return AutoCompleteFieldView(
        isRequired = required,
        isEnabled = required,
        error = whenValid(errorMapper),
        selectedOption = valueIfSet,
        selectedRawText = valueIfSet?.name,
        showError = false,
        options = options.toAutoCompleteOptions(),
        disabledStateText = null
    )
}
