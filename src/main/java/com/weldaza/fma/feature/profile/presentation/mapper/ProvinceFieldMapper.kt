/*
 * Turns provinces into autocomplete options and builds the province field. The "none" province is
 * kept out of both the selection and the option list.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import app.model2.Province2
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.authentication.presentation.mapper.formatProvinceName
import com.weldaza.fma.feature.profile.domain.isNoneProvince
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ValidatedField

/**
 * Shows the formatted province name and matches on either the name or the code, so typing either
 * one finds the province.
 */
fun List<Province2>.toAutoCompleteOptions(): List<AutoCompleteAdapter.SearchItem<Province2>> =
    map { item ->
        AutoCompleteAdapter.SearchItem(
            item = item,
            displayString = item.formatProvinceName(),
            matchingStrings = listOf(item.name, item.code)
        )
    }

fun ValidatedField<Province2?>.toProvinceField(
    required: Boolean,
    options: List<Province2>,
    notApplicableText: String,
    errorMapper: (ProfileEditorValidator.ValidationError) -> String
): AutoCompleteFieldView<Province2> {
    // A stored "none" province counts as no selection, leaving entity and display text null.
    val selectedProvince = valueIfSet?.takeUnless { it.isNoneProvince() }
    val applicableOptions = options.filterNot { it.isNoneProvince() }
    return AutoCompleteFieldView(
        visible = required,
        enabled = required && applicableOptions.isNotEmpty(),
        error = whenValid(errorMapper),
        entity = selectedProvince,
        displayValue = selectedProvince?.formatProvinceName(),
        loading = false,
        items = applicableOptions.toAutoCompleteOptions(),
        helperText = notApplicableText.takeIf { applicableOptions.isEmpty() }
    )
}
