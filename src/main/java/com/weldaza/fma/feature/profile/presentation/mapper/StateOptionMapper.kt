/*
 * Builds the gender field's autocomplete view from a validated value and the option list, with
 * each option searchable only by its name.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import app.model2.GenderOptionEntity

fun List<GenderOptionEntity>.toAutoCompleteItems(): List<AutoCompleteAdapter.SearchItem<GenderOptionEntity>> {
    return map { option ->
        AutoCompleteAdapter.SearchItem(
            item = option,
            displayString = option.name,
            matchingStrings = listOf(option.name),
        )
    }
}

/**
 * Visible and enabled both follow required; the value comes from valueIfSet, and its name is the
 * text shown.
 */
fun ValidatedField<GenderOptionEntity?>.toGenderField(
    required: Boolean,
    options: List<GenderOptionEntity>,
    notApplicableText: String,
    errorMapper: (ProfileEditorValidator.ValidationError) -> String,
): AutoCompleteFieldView<GenderOptionEntity> {
    val value = valueIfSet
    // When options is empty, items is an empty list and the helper shows notApplicableText;
    // otherwise there is no helper text.
    return AutoCompleteFieldView(
        visible = required,
        enabled = required,
        error = whenValid(errorMapper),
        entity = value,
        displayValue = value?.name,
        loading = false,
        items = options.toAutoCompleteItems(),
        helperText = if (options.isEmpty()) notApplicableText else null,
    )
}
