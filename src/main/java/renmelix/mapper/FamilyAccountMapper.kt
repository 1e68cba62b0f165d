/*
 * Maps a related user from the profile domain into the same UserIdentityState used for the main
 * profile, marked as related and with no profile image.
 */
package renmelix.mapper

import com.weldaza.fma.core.functional.isTrue
import com.weldaza.fma.feature.common.text.capitalize
import com.weldaza.fma.feature.renmelix.presentation.UserIdentityState
import com.weldaza.fma.feature.profile.domain.ProfileUser

/**
 * Same trimming as the contact mapper: each part is trimmed, then the result, so a blank name
 * drops the joining space.
 */
internal val ProfileUser.RelatedUser.fullName: String get() = "${firstName.trim()} ${lastName.trim()}".trim()

/**
 * Joins both capitalized names without a space and passes them as initials, matching
 * formatDisplayName for ConnectUserProfile.
 */
internal fun ProfileUser.RelatedUser.abbreviatedName(): String =
    "${firstName.trim().capitalize()}${lastName.trim().capitalize()}"

internal fun ProfileUser.RelatedUser.toAccountItem(isSelected: Boolean? = null): UserIdentityState {
    return UserIdentityState(
        userId = id,
        firstName = firstName,
        fullName = fullName,
        initials = abbreviatedName(),
        profileImageUrl = null,
        isRelated = true,
        isSelected = isSelected.isTrue
    )
}
