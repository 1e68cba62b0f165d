/*
 * Maps a ConnectUserProfile into the UserIdentityState for the profile's own account, deriving
 * trimmed and capitalized name forms on the way.
 */
package renmelix.mapper

import app.model2.ConnectUserProfile
import com.weldaza.fma.core.functional.isTrue
import com.weldaza.fma.feature.common.text.capitalize
import com.weldaza.fma.feature.renmelix.presentation.UserIdentityState

internal val ConnectUserProfile.formatFirstName get() = firstName.trim().capitalize()

internal val ConnectUserProfile.formatLastName get() = lastName.trim().capitalize()

/**
 * Each part is trimmed before joining, and the whole result is trimmed again, so a blank part
 * leaves no stray space: "" and "Lee" give "Lee".
 */
internal val ConnectUserProfile.fullName: String get() = "${firstName.trim()} ${lastName.trim()}".trim()

/**
 * Joins the capitalized first and last names with no separator, so the result holds both names in
 * full.
 */
internal val ConnectUserProfile.formatDisplayName get() = formatFirstName + formatLastName

internal fun ConnectUserProfile.toAccountItem(isSelected: Boolean? = null): UserIdentityState {
    // isRelated is false for this mapping, unlike related users. isTrue turns the nullable
    // isSelected, null by default, into the value the state needs.
    return UserIdentityState(
        userId = identityUserId,
        firstName = firstName,
        fullName = fullName,
        initials = formatDisplayName,
        profileImageUrl = profileImageUrl,
        isRelated = false,
        isSelected = isSelected.isTrue
    )
}
