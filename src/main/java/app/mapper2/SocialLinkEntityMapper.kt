/*
 * Builds a cached social link row for a gym from a SocialLink. The id is always 0 and the gym id
 * comes from the caller.
 */
package app.mapper2

import app.cache.CachedWapSocialLink
import app.model2.SocialLink

internal fun SocialLink.toSocialLinkEntity(gymId: Int): CachedWapSocialLink =
    CachedWapSocialLink(
        id = 0,
        gymId = gymId,
        label = label,
        url = url
    )

object SocialLinkEntityMapper {
    fun toSocialLinkEntity(socialLink: SocialLink, gymId: Int): CachedWapSocialLink = socialLink.toSocialLinkEntity(gymId)
}
