/*
 * Holds the state of a yes/no form field; the shown value is a non-null Boolean, while the
 * underlying entity may be null.
 */
package com.weldaza.fma.feature.profile.presentation

data class BooleanFieldView(
    private val visible: Boolean,
    private val enabled: Boolean,
    private val error: String?,
    private val displayValue: Boolean,
    val entity: Boolean?,
) : FormField<Boolean, Boolean> {
    override val value: Boolean get() = displayValue
    override val label: String get() = error.orEmpty()
    override val isRequired: Boolean get() = visible
    override val isValid: Boolean get() = enabled
}
