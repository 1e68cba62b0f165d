package params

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
    val userIdentityTitle: String,
    val userIdentitySubtitle: String,
    val userIdentityDescription: String,
    val errorHeader: String,
    val noNetworkHeader: String,
    val noNetworkSubHeader: String,
)
