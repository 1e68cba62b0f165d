/*
 * Bundles what a profile editor needs from outside: a birth date formatter with the allowed date
 * range, error and header texts, the empty-name placeholder, and the two name colors as color
 * ints.
 */
package params

import androidx.annotation.ColorInt
import java.time.LocalDate
import java.time.format.DateTimeFormatter

data class ProfileEditorParams(
    val birthDateFormatter: DateTimeFormatter,
    val minBirthDate: LocalDate,
    val maxBirthDate: LocalDate,
    val requiredFieldErrorMessage: String,
    val invalidDateErrorMessage: String,
    val countryErrorMessage: String,
    val stateErrorMessage: String,
    val noSelectionTitle: String,
    val emptyFullName: String,
    @ColorInt val emptyFullNameColor: Int,
    @ColorInt val fullNameColor: Int,
    val errorHeader: String,
    val noNetworkHeader: String,
    val noNetworkSubHeader: String,
)
