/*
 * Builds a UserBusinessLink from a stored link entity by wrapping its identity user id, client id
 * and site id in their typed id classes.
 */
package app.mapper2

import com.weldaza.fma.core.data.cache.entities.UserBusinessLinkEntity
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink
import app.model2.NumericId

fun UserBusinessLinkEntity.toFamilyAccount(): UserBusinessLink = UserBusinessLink(
    identityUserId = IdentityUserId(this.identityUserId),
    clientId = SubscriberClientId.from(this.clientId),
    siteId = NumericId.from(this.siteId)
)
