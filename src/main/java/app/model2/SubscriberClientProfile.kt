package app.model2

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import java.time.LocalDate

/**
 * The client profile a user has at one site (subscriber).
 */
data class SubscriberClientProfile(
    val identityUserId: IdentityUserId,
    val siteId: NumericId,
    val addressLine: String,
    val birthDate: LocalDate,
    val city: String,
    val country: String,
    val email: String,
    val isEmailOptIn: Boolean,
    val emergencyContactInfoEmail: String,
    val emergencyContactInfoName: String,
    val emergencyContactInfoPhone: String,
    val emergencyContactInfoRelationship: String,
    val firstName: String,
    val gender: String,
    val homePhone: String,
    val isCompany: Boolean,
    val isMale: Boolean,
    val lastName: String,
    val isLiabilityRelease: Boolean,
    val middleName: String,
    val mobilePhone: String,
    val postalCode: String,
    val referredBy: String,
    val state: String,
    val workPhone: String,
)
