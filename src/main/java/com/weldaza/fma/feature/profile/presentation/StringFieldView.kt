/*
 * Holds the state of a free-text form field, keeping the nullable text shown to the user apart
 * from the nullable entity value behind it.
 */
package com.weldaza.fma.feature.profile.presentation

data class StringFieldView(
    private val visible: Boolean,
    private val enabled: Boolean,
    private val error: String?,
    private val displayValue: String?,
    val entity: String?,
) : FormField<String, String?> {
    override val value: String? get() = displayValue
    override val label: String get() = error.orEmpty()
    override val isRequired: Boolean get() = visible
    override val isValid: Boolean get() = enabled
}
