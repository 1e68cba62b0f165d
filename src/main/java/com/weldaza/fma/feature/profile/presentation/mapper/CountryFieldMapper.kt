/*
 * Maps referral types into autocomplete options and builds the referral picker field from a
 * validated selection. The field's visibility, enabled state, selected entity and display text all
 * come from the required flag and the field's set value.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import app.model2.ReferralType
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ValidatedField

/**
 * Each option is shown by its name, and name is its only matching string, so a search matches on
 * name alone.
 */
fun List<ReferralType>.toAutoCompleteOptions(): List<AutoCompleteAdapter.SearchItem<ReferralType>> =
    map { item ->
        AutoCompleteAdapter.SearchItem(
            item = item,
            displayString = item.name,
            matchingStrings = listOf(item.name)
        )
    }

fun ValidatedField<ReferralType?>.toReferralField(
    required: Boolean,
    options: List<ReferralType>,
    errorMapper: (ProfileEditorValidator.ValidationError) -> String
): AutoCompleteFieldView<ReferralType> {
    // A field that is not required is both hidden and disabled. When valueIfSet is null, entity
    // and displayValue are both null. The error comes from whenValid applied to errorMapper.
    return AutoCompleteFieldView(
        visible = required,
        enabled = required,
        error = whenValid(errorMapper),
        entity = valueIfSet,
        displayValue = valueIfSet?.name,
        loading = false,
        items = options.toAutoCompleteOptions(),
        helperText = null
    )
}
