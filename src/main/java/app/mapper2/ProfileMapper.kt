/*
 * Turns cached related-user identity records into ProfileUser.RelatedUser values. The raw id is
 * wrapped in IdentityUserId, and names and role are copied.
 */
package app.mapper2

import com.weldaza.fma.core.data.cache.entities.CachedRelatedUserIdentityInfo
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.domain.ProfileUser

internal fun CachedRelatedUserIdentityInfo.toProfile() : ProfileUser.RelatedUser {
    return ProfileUser.RelatedUser(
        id = IdentityUserId(id),
        firstName = firstName,
        lastName = lastName,
        role = role
    )
}

/**
 * Keeps list order and size, so an empty list gives an empty list.
 */
internal fun List<CachedRelatedUserIdentityInfo>.toProfiles() : List<ProfileUser.RelatedUser> {
    return map { it.toProfile() }
}
