package com.weldaza.fma.feature.profile.presentation.mapper

import app.model2.Province2
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.authentication.presentation.mapper.formatProvinceName
import com.weldaza.fma.feature.profile.domain.isNoneProvince
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ValidatedField

fun List<Province2>.toAutoCompleteOptions(): List<AutoCompleteAdapter.SearchItem<Province2>> =
    map { item ->
        AutoCompleteAdapter.SearchItem(
            entity = item,
            display = formatProvinceName(item),
            filterStrings = listOf(item.name, item.code)
        )
    }

fun ValidatedField<Province2>.toProvinceField(
    required: Boolean,
    options: List<Province2>,
    notApplicableText: String,
    errorMapper: (ProfileEditorValidator.ValidationError) -> String
): AutoCompleteFieldView<Province2> {
    val selectedProvince = valueIfSet?.takeUnless { it.isNoneProvince }
    val applicableOptions = options.filterNot { it.isNoneProvince }
    return AutoCompleteFieldView(
        isRequired = required,
        isEnabled = required && applicableOptions.isNotEmpty(),
        error = whenValid(errorMapper),
        selectedOption = selectedProvince,
        selectedRawText = selectedProvince?.let(::formatProvinceName),
        showError = false,
        options = applicableOptions.toAutoCompleteOptions(),
        disabledStateText = notApplicableText.takeIf { applicableOptions.isEmpty() }
    )
}
