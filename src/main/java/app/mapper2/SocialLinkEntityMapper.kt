package app.mapper2

import app.cache.CachedWapSocialLink
import app.model2.SocialLink

internal fun SocialLink.toSocialLinkEntity(gymId: Int): CachedWapSocialLink =
    CachedWapSocialLink(
        id = 0,
        gymId = gymId,
        title = label,
        url = url
    )
