/*
 * Finds the profile fields a subscriber must fill in. It takes the selected location's subscriber
 * id, parses it to an Int and queries the site configuration service with it.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.SubscriberProfileRequiredFieldsEntity
import app.model2.SuspendInvoker
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import repository.SiteConfigService

class GetRequiredSubscriberProfileFields(
    private val getSubscriberId: GetSelectedLocationSubscriberId,
    private val subscriberProfileConfigurationRepository: SiteConfigService
) : SuspendInvoker<Unit, SubscriberProfileRequiredFieldsEntity> {

    override suspend fun invoke(param: Unit?): SubscriberProfileRequiredFieldsEntity {
        val subscriberId = getSubscriberId.asSuspending().toInt()
        // The entity returned by getSiteTheme is passed on unchanged as the required-fields
        // result.
        return subscriberProfileConfigurationRepository.getSiteTheme(subscriberId)
    }
}
