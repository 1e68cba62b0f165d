package app.mapper

import app.model2.NumericId
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink
import com.mindbodyonline.android.api.identity.model.PutBusinessLinkResponse

/**
 * Builds a UserBusinessLink from an identity PUT response, wrapping each nullable id in its domain
 * type only when present and letting that type's orDefault supply the value when the field is
 * null.
 */
fun PutBusinessLinkResponse.toFamilyAccount(): UserBusinessLink {
    return UserBusinessLink(
        IdentityUserId.orDefault(identityUserId?.let { IdentityUserId.from(it) }),
        SubscriberClientId.orDefault(subscriberClientId?.let { SubscriberClientId.from(it) }),
        NumericId.orDefault(siteId?.let { NumericId.from(it) })
    )
}
