/*
 * Fetches, by Int site id, a LiabilityWaiverEntity, a SubscriberProfileRequiredFieldsEntity and a
 * ReferralType list, each through its own suspend call.
 */
package repository

import app.model2.LiabilityWaiverEntity
import app.model2.ReferralType
import app.model2.SubscriberProfileRequiredFieldsEntity

interface SiteConfigService {
    suspend fun getSiteConfig(siteId: Int): LiabilityWaiverEntity
    suspend fun getSiteTheme(siteId: Int): SubscriberProfileRequiredFieldsEntity
    suspend fun getSiteLocations(siteId: Int): List<ReferralType>
}
