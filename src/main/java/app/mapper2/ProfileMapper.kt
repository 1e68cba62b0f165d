package app.mapper2

import com.weldaza.fma.core.data.cache.entities.CachedRelatedUserIdentityInfo
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.domain.ProfileUser

internal fun CachedRelatedUserIdentityInfo.toProfile() : ProfileUser.RelatedUser2 {
    return ProfileUser.RelatedUser2(
        id = IdentityUserId.of(userId),
        firstName = firstName,
        lastName = lastName,
        role = relationship
    )
}

internal fun List<CachedRelatedUserIdentityInfo>.toProfiles() : List<ProfileUser.RelatedUser2> {
    return map { it.toProfile() }
}
