/*
 * Converts a cached subscriber profile into the domain profile, and a domain profile into the API
 * user profile. A missing birth date is held as LocalDate.MAX in the domain model and turned back
 * into null on the way out, so this placeholder never reaches the API. Fields the domain model
 * lacks, such as the id, the second address line and push opt-in, are sent as null.
 */
package app.mapper3

import app.model2.NumericId
import app.model2.SubscriberClientProfile
import com.mindbodyonline.connect.api.model.UserProfile
import com.weldaza.fma.core.data.cache.entities.CachedSubscriberUserProfile
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Wraps the raw user and site ids in their typed id classes; every other field is copied across by
 * name.
 */
fun CachedSubscriberUserProfile.toSubscriberClientProfile(): SubscriberClientProfile = SubscriberClientProfile(
    identityUserId = IdentityUserId(userId),
    siteId = NumericId(siteId),
    addressLine = addressLine,
    birthDate = birthDate ?: LocalDate.MAX,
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
    state = state,
    workPhone = workPhone,
)

/**
 * The birth date goes out as MM/dd/yyyy text with zero padding, and a LocalDate.MAX birth date
 * becomes null.
 */
fun SubscriberClientProfile.toUserProfile(): UserProfile = UserProfile(
    id = null,
    birthDate = birthDate.takeIf { it != LocalDate.MAX }?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
    email = email,
    firstname = firstName,
    lastname = lastName,
    hasCreditCard = null,
    mobilePhone = mobilePhone,
    homePhone = homePhone,
    workPhone = workPhone,
    gender = gender,
    address = addressLine,
    addressLine2 = null,
    city = city,
    state = state,
    postalCode = postalCode,
    country = country,
    isEmailOptedIn = isEmailOptIn,
    isPushNotificationOptedIn = null,
    hasManualPayment = null,
    emergencyContactName = emergencyContactInfoName,
    emergencyContactEmail = emergencyContactInfoEmail,
    emergencyContactRelationship = emergencyContactInfoRelationship,
    emergencyContactTimeZone = null,
)
