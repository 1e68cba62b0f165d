/*
 * Value that ties an identity user to the subscriber client and numeric site it is linked to.
 */
package com.weldaza.fma.feature.renmelix.domain

import app.model2.NumericId
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

data class UserBusinessLink(
    val identityUserId: IdentityUserId,
    val clientId: SubscriberClientId,
    val siteId: NumericId,
)
