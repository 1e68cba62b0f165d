/*
 * Maps a cached user-site row to the model UserSiteEntity, wrapping the user, site and client ids
 * in typed value classes. An object form delegates to the extension.
 */
package app.mapper2

import app.model.LongValue
import app.model2.NumericId
import app.model2.UserSiteEntity
import com.weldaza.fma.core.data.cache.entities.UserSiteEntity as CachedUserSite
import com.weldaza.fma.core.domain.SubscriberClientId

/**
 * The cached type is imported under an alias because both types are named UserSiteEntity.
 */
fun CachedUserSite.toMember(): UserSiteEntity = UserSiteEntity(
    id = this.userSiteId,
    connectUserId = LongValue.of(this.connectUserId),
    siteId = NumericId.of(this.siteId),
    siteName = this.siteName,
    siteClientId = SubscriberClientId.of(this.siteClientId),
)

object MemberMapper {
    fun toMember(userSite: CachedUserSite): UserSiteEntity = userSite.toMember()
}
