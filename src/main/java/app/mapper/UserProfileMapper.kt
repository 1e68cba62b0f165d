/*
 * Builds a site- and identity-scoped SubscriberClientProfile from a UserProfile, turning nulls
 * into empty strings or false and fixing fields the profile doesn't supply to defaults.
 */
package app.mapper

import app.datetime.DateFormatters
import app.model2.NumericId
import app.model2.SubscriberClientProfile
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.common.text.parseLocalDate
import com.mindbodyonline.connect.api.model.UserProfile
import java.time.LocalDate

internal fun UserProfile.toSiteUser(identityUserId: IdentityUserId, siteId: NumericId): SubscriberClientProfile {
    // Both the padded and the plain date formatter are passed for parsing; a missing birth date or
    // a null parse result becomes LocalDate.MAX, which then stands for no birth date.
    val dob = this.birthDate
        ?.parseLocalDate(DateFormatters.getPaddedDateFormatter(), DateFormatters.getDateFormatter())
        ?: LocalDate.MAX

    return SubscriberClientProfile(
        identityUserId = identityUserId,
        siteId = siteId,
        addressLine = this.address ?: "",
        birthDate = dob,
        city = this.city ?: "",
        country = this.country ?: "",
        email = this.email ?: "",
        isEmailOptIn = this.isEmailOptedIn ?: false,
        emergencyContactInfoEmail = this.emergencyContactEmail ?: "",
        emergencyContactInfoName = this.emergencyContactName ?: "",
        emergencyContactInfoPhone = "",
        emergencyContactInfoRelationship = this.emergencyContactRelationship ?: "",
        firstName = this.firstname ?: "",
        gender = this.gender ?: "",
        homePhone = this.homePhone ?: "",
        isCompany = false,
        isMale = this.gender.equals("male", ignoreCase = true),
        lastName = this.lastname ?: "",
        isLiabilityRelease = this.liabilityRelease ?: false,
        middleName = "",
        mobilePhone = this.mobilePhone ?: "",
        postalCode = this.postalCode ?: "",
        referredBy = "",
        state = this.state ?: "",
        workPhone = this.workPhone ?: "",
    )
}

object UserProfileMapper {
    fun toSiteUser(userProfile: UserProfile, identityUserId: IdentityUserId, siteId: NumericId): SubscriberClientProfile = userProfile.toSiteUser(identityUserId, siteId)
}
