/*
 * Flattens a subscriber client profile into its cached row for storage, with one column for each
 * profile field.
 */
package mapper

import app.model2.SubscriberClientProfile
import com.weldaza.fma.core.data.cache.entities.CachedSubscriberUserProfile

/**
 * The wrapped identity user id and site id are stored as their raw values. Every other field is
 * copied unchanged, and state is read from the receiver through this.
 */
fun SubscriberClientProfile.toCachedEntity(): CachedSubscriberUserProfile = CachedSubscriberUserProfile(
    userId = identityUserId.value,
    siteId = siteId.value,
    addressLine = addressLine,
    birthDate = birthDate,
    city = city,
    country = country,
    email = email,
    isEmailOptIn = isEmailOptIn,
    emergencyContactInfoEmail = emergencyContactInfoEmail,
    emergencyContactInfoName = emergencyContactInfoName,
    emergencyContactInfoPhone = emergencyContactInfoPhone,
    emergencyContactInfoRelationship = emergencyContactInfoRelationship,
    firstName = firstName,
    gender = gender,
    homePhone = homePhone,
    isCompany = isCompany,
    isMale = isMale,
    lastName = lastName,
    isLiabilityRelease = isLiabilityRelease,
    middleName = middleName,
    mobilePhone = mobilePhone,
    postalCode = postalCode,
    referredBy = referredBy,
    state = this.state,
    workPhone = workPhone,
)
