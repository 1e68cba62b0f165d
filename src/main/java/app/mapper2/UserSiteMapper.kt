/*
 * Converts a UserSite into UserSiteEntity. The user, site and client ids are wrapped through their
 * of factories, while id and site name are copied directly. UserSiteMapper forwards to the
 * extension.
 */
package app.mapper2

import app.model.LongValue
import app.model2.NumericId
import app.model2.UserSiteEntity
import com.weldaza.fma.core.domain.SubscriberClientId
import com.mindbodyonline.domain.UserSite

internal fun UserSite.toUserSite() : UserSiteEntity {
    return UserSiteEntity(
        id = this.id,
        connectUserId = LongValue.of(this.userId),
        siteId = NumericId.of(this.siteId),
        siteName = this.siteName,
        siteClientId = SubscriberClientId.of(this.siteClientId),
    )
}

object UserSiteMapper {
    fun toUserSite(userSite: UserSite): UserSiteEntity = userSite.toUserSite()
}
