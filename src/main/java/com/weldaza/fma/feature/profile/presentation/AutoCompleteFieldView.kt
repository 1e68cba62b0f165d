/*
 * Holds the state of one autocomplete form field: the selected entity of type T, the text shown
 * for it, a loading flag, helper text and the search results offered as choices.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.core.functional.AutoCompleteAdapter

data class AutoCompleteFieldView<T : Any>(
    private val visible: Boolean,
    private val enabled: Boolean,
    private val error: String?,
    val entity: T?,
    private val displayValue: String?,
    private val loading: Boolean,
    val items: List<AutoCompleteAdapter.SearchItem<T>>,
    val helperText: String?,
) : FormField<T, String?> {
    /**
     * The form value is the shown text, not the selected entity.
     */
    override val value: String? get() = displayValue
    override val label: String get() = error.orEmpty()
    override val isRequired: Boolean get() = visible
    override val isValid: Boolean get() = enabled
}
