package com.weldaza.fma.feature.profile.presentation

/**
 * Represents a single form field in a profile.
 */
interface FormField<T, V> {
    val value: V
    /**
     * Whether the current value passes this field's checks; required-ness is reported separately.
     */
    val isValid: Boolean
    val isRequired: Boolean
    val label: String?
}
