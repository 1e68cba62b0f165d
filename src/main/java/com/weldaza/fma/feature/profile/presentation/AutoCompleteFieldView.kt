package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.core.functional.AutoCompleteAdapter

data class AutoCompleteFieldView<T>(
    private val visible: Boolean,
    private val enabled: Boolean,
    private val error: String?,
    val entity: T,
    private val displayValue: String?,
    private val loading: Boolean,
    val items: List<AutoCompleteAdapter.SearchItem<T>>,
    val helperText: String?,
) : FormField<T, String> {
    override fun getValue(): String? = displayValue
    override fun getLabel(): String? = error
    override fun isRequired(): Boolean = visible
    override fun isValid(): Boolean = enabled
}
