/*
 * Map-backed SiteFormCache that keeps each site's liability waiver, required profile fields and
 * referral types in memory for the life of the instance. Each save overwrites the value for its
 * site id. Each get returns that value, or null if nothing was saved for the site.
 */
package com.weldaza.fma.core.data.cache

import app.model2.LiabilityWaiverEntity
import app.model2.ReferralType
import app.model2.SubscriberProfileRequiredFieldsEntity

/**
 * The maps can be passed in, so callers can seed or share them. The three maps are independent, so
 * saving one kind of data for a site leaves the others untouched.
 */
class InMemorySiteFormCache(
    private val referralTypeMap: MutableMap<Int, List<ReferralType>> = mutableMapOf(),
    private val requiredFieldsMap: MutableMap<Int, SubscriberProfileRequiredFieldsEntity> = mutableMapOf(),
    private val liabilityWaiverMap: MutableMap<Int, LiabilityWaiverEntity> = mutableMapOf(),
) : SiteFormCache {
    override suspend fun getLiabilityWaiver(siteId: Int): LiabilityWaiverEntity? {
        return liabilityWaiverMap[siteId]
    }

    override suspend fun getRequiredFields(siteId: Int): SubscriberProfileRequiredFieldsEntity? {
        return requiredFieldsMap[siteId]
    }

    override suspend fun getReferralTypes(siteId: Int): List<ReferralType>? {
        return referralTypeMap[siteId]
    }

    override suspend fun saveRequiredFields(siteId: Int, item: SubscriberProfileRequiredFieldsEntity) {
        requiredFieldsMap[siteId] = item
    }

    override suspend fun saveReferralTypes(siteId: Int, items: List<ReferralType>) {
        referralTypeMap[siteId] = items
    }

    override suspend fun saveLiabilityWaiver(siteId: Int, item: LiabilityWaiverEntity) {
        liabilityWaiverMap[siteId] = item
    }
}
