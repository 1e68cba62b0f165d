/*
 * Suspending contract for a site's client-setup data: its liability waiver, required profile
 * fields and referral types, the first two nullable.
 */
package com.weldaza.fma.core.data.remote

import app.model2.LiabilityWaiverEntity
import app.model2.ReferralType
import app.model2.SubscriberProfileRequiredFieldsEntity

interface ClientSetupRemoteDataSource {
    suspend fun getLiabilityRelease(siteId: Int): LiabilityWaiverEntity?
    suspend fun getRequiredClientFields(siteId: Int): SubscriberProfileRequiredFieldsEntity?
    suspend fun getClientReferralTypes(siteId: Int): List<ReferralType>
}
