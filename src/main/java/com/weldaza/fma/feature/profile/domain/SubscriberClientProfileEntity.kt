/*
 * Bundles a client's business link, site profile and user profile, and derives ids and an image
 * URL from them.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink
import app.model2.ConnectUserProfile
import app.model2.NumericId
import app.model2.SubscriberClientProfile
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

data class SubscriberClientProfileEntity(
    val businessLink: UserBusinessLink,
    val subscriberClientProfile: SubscriberClientProfile,
    val connectUserProfile: ConnectUserProfile,
    val subscriberClientCheckInId: SubscriberClientCheckInId?
) {

    /**
     * Computed once from businessLink at construction; body properties are outside equals, but
     * copy rebuilds them from the new link.
     */
    val subscriberClientId: SubscriberClientId =
        businessLink.clientId
    val identityUserId: IdentityUserId =
        businessLink.identityUserId
    val businessDetails: NumericId =
        businessLink.siteId
    /**
     * Null when profileImageUrl is not a well-formed http or https URL.
     */
    val imageUrl: HttpUrl? =
        connectUserProfile.profileImageUrl.toHttpUrlOrNull()
}
