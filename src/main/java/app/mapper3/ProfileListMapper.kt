/*
 * Converts a profile's related users into cached identity rows, either one at a time or as a whole
 * list.
 */
package app.mapper3

import com.weldaza.fma.core.data.cache.entities.CachedRelatedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.ProfileUser

/**
 * The id is unwrapped to its raw value.
 */
internal fun ProfileUser.RelatedUser.toProfileEntity(): CachedRelatedUserIdentityInfo = CachedRelatedUserIdentityInfo(
    id = id.value,
    firstName = firstName,
    lastName = lastName,
    role = role
)

internal fun List<ProfileUser.RelatedUser>.toProfileEntities(): List<CachedRelatedUserIdentityInfo> = map { it.toProfileEntity() }
