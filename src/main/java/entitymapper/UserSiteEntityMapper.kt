/*
 * Maps a user's site link to its cache entity, storing the Connect user id as a String and the
 * site and site client ids as Longs.
 */
package entitymapper

import app.model2.UserSiteEntity
import com.weldaza.fma.core.data.cache.entities.UserSiteEntity as CachedUserSiteEntity

fun UserSiteEntity.toUserSiteEntity(): CachedUserSiteEntity = CachedUserSiteEntity(
    id = id,
    connectUserId = connectUserId.value.toString(),
    siteId = siteId.value.toLong(),
    siteName = siteName,
    siteClientId = siteClientId.value.toLong(),
)
