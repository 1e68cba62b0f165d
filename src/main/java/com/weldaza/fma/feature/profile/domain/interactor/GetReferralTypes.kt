/*
 * Returns the site's referral types only when the required profile fields mark referredBy as
 * required. Otherwise it returns an empty list without reading the selected location.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.ReferralType
import app.model2.SuspendInvoker
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import repository.SiteConfigService

class GetReferralTypes(
    private val getSelectedLocation: GetSelectedLocation,
    private val repository: SiteConfigService,
    private val getRequiredFields: GetRequiredSubscriberProfileFields
) : SuspendInvoker<Unit, List<ReferralType>> {

    override suspend fun invoke(param: Unit?): List<ReferralType> {
        return if (getRequiredFields().referredBy) {
            // toInt throws NumberFormatException if the selected location's siteId is not numeric.
            val siteId = getSelectedLocation.fetchSelectedLocation().siteId.toInt()
            repository.getSiteLocations(siteId)
        } else {
            emptyList()
        }
    }
}
