/*
 * Submits a pending waiver signature for a subscriber client. It also reads or saves the
 * SubscriberClientProfile of an identity user at a site, and reading needs a DataSource and may
 * return null.
 */
package repository

import app.model2.NumericId
import app.model2.SubscriberClientProfile
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.profile.presentation.PendingLiabilityWaiverSignature

interface LiabilityWaiverService {
    suspend fun submitLiabilityWaiver(subscriberClientId: SubscriberClientId, pendingLiabilityWaiverSignature: PendingLiabilityWaiverSignature)
    suspend fun getSubscriberClientProfile(identityUserId: IdentityUserId, siteId: NumericId, source: DataSource): SubscriberClientProfile?
    suspend fun saveSubscriberClientProfile(subscriberClientProfile: SubscriberClientProfile)
}
