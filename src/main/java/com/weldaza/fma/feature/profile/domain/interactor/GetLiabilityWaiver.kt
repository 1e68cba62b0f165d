/*
 * Loads the liability waiver for the selected location. It awaits that location's subscriber id,
 * converts it to an Int and returns what the site config service gives for it.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.LiabilityWaiverEntity
import app.model2.SuspendInvoker
import repository.SiteConfigService

class GetLiabilityWaiver(
    private val selectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val subscriberProfileConfigurationRepository: SiteConfigService
) : SuspendInvoker<Unit, LiabilityWaiverEntity> {
    override suspend operator fun invoke(param: Unit?): LiabilityWaiverEntity {
        val subscriberId = selectedLocationSubscriberId.asSuspending()
        return subscriberProfileConfigurationRepository.getSiteConfig(subscriberId.toInt())
    }
}
