/*
 * Birth-date form state holding the chosen LocalDate, its formatted text, the formatter and the
 * minDate to maxDate range.
 */
package com.weldaza.fma.feature.profile.presentation

import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class ProfileBirthDateView(
    val visible: Boolean,
    val enabled: Boolean,
    val error: String?,
    val entity: LocalDate?,
    val displayValue: String?,
    val formatter: DateTimeFormatter,
    val minDate: LocalDate,
    val maxDate: LocalDate
) : FormField<LocalDate, String?> {
    /**
     * The form value is the formatted text, not the LocalDate, so it is null when nothing is
     * shown.
     */
    override val value: String?
        get() = displayValue

    /**
     * The label is the error message, so no error means no label.
     */
    override val label: String?
        get() = error

    override val isValid: Boolean
        get() = enabled

    override val isRequired: Boolean
        get() = visible
}
