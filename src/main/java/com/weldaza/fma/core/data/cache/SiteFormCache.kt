/*
 * Contract for a per-site store of liability waiver, required profile fields and referral types,
 * with suspend get and save pairs keyed by an Int site id.
 */
package com.weldaza.fma.core.data.cache

import app.model2.LiabilityWaiverEntity
import app.model2.ReferralType
import app.model2.SubscriberProfileRequiredFieldsEntity

interface SiteFormCache {
    /**
     * The getters return nullable values, so callers must handle a site with no stored entry.
     */
    suspend fun getLiabilityWaiver(siteId: Int): LiabilityWaiverEntity?

    suspend fun getRequiredFields(siteId: Int): SubscriberProfileRequiredFieldsEntity?

    suspend fun getReferralTypes(siteId: Int): List<ReferralType>?

    suspend fun saveRequiredFields(siteId: Int, item: SubscriberProfileRequiredFieldsEntity)

    suspend fun saveReferralTypes(siteId: Int, items: List<ReferralType>)

    suspend fun saveLiabilityWaiver(siteId: Int, item: LiabilityWaiverEntity)
}
