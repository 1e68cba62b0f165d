/*
 * Flattens a user-to-business link into its cache entity by unwrapping the three id values,
 * converting the site id to Long.
 */
package entitymapper

import com.weldaza.fma.core.data.cache.entities.UserBusinessLinkEntity
import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink

fun UserBusinessLink.toUserBusinessLinkEntity(): UserBusinessLinkEntity = UserBusinessLinkEntity(
    identityUserId = identityUserId.value,
    clientId = clientId.value,
    siteId = siteId.value.toLong(),
)
