/*
 * Converts a remote Connect profile into a ConnectUserProfile, taking the identity user id from
 * the caller because the remote model does not supply it. It defaults every nullable field, so the
 * result has no nulls.
 */
package app.mapper

import app.datetime.DateFormatters
import app.model2.ConnectUserProfile
import app.model.LongValue
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.common.text.parseLocalDate
import com.mindbodyonline.domain.RemoteConnectUserProfile
import java.time.LocalDate

fun RemoteConnectUserProfile.toUserProfile(identityUserId: IdentityUserId): ConnectUserProfile {
    val id = LongValue.from(id)
    // The padded formatter is passed first and the plain one second; how parseLocalDate uses them,
    // and what it returns on bad text, is up to that helper.
    val parseBirthday =
        birthday?.let { it.parseLocalDate(DateFormatters.getPaddedDateFormatter(), DateFormatters.getDateFormatter()) }
    // Null text becomes "", a null opt-in flag becomes false, and a missing birthday or null parse
    // result becomes LocalDate.MAX.
    return ConnectUserProfile(
        id = id,
        username = username.orEmpty(),
        firstName = firstname.orEmpty(),
        lastName = lastname.orEmpty(),
        address = address.orEmpty(),
        city = city.orEmpty(),
        state = state.orEmpty(),
        zip = zip.orEmpty(),
        gender = gender.orEmpty(),
        country = country.orEmpty(),
        marketingOptIn = isMarketingOptIn ?: false,
        mobilePhone = mobilePhone.orEmpty(),
        profileImageUrl = profileImageUrl.orEmpty(),
        identityUserId = identityUserId,
        corporationNames = corporationNames.orEmpty(),
        birthDate = parseBirthday ?: LocalDate.MAX
    )
}

/**
 * Returns null for a non-null string that is empty or whitespace only, e.g. "  " gives null, and
 * returns null and all other strings unchanged.
 */
fun String?.blankToNull(): String? {
    return if (this != null && isBlank()) null else this
}
