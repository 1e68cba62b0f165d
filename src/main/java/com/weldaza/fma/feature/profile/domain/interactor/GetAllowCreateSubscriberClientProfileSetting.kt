/*
 * Decides whether new clients may create accounts and which gym phone number to show, by combining
 * site settings with the selected gym's contact info. The flow form and the one-shot suspending
 * form both go through buildResult, so they produce identical results for the same settings.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.UseCase
import app.profile.AllowCreateSubscriberClientProfileResult
import app.site.SiteSettings
import request.SiteSettingsRequest as SiteSettingsParam
import com.weldaza.fma.feature.common.text.formatPhoneNumber
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetAllowCreateSubscriberClientProfileSetting(
    private val getSiteSettings: GetSiteSettings,
    private val getGymInfo: GetSelectedGymInfo,
) : UseCase<SiteSettingsParam, AllowCreateSubscriberClientProfileResult> {
    override operator fun invoke(param: SiteSettingsParam?): Flow<AllowCreateSubscriberClientProfileResult> {
        // Each new settings emission triggers a fresh suspending lookup of the gym info.
        return getSiteSettings(param).map { siteSettings ->
            buildResult(siteSettings)
        }
    }

    /**
     * Performs a single read instead of observing, and the parameter defaults to null.
     */
    suspend fun asSuspending(param: SiteSettingsParam? = null): AllowCreateSubscriberClientProfileResult {
        val siteSettings = getSiteSettings.asSuspending(param)
        return buildResult(siteSettings)
    }

    private suspend fun buildResult(siteSettings: SiteSettings): AllowCreateSubscriberClientProfileResult {
        val gymInfo = getGymInfo.asSuspending()
        val phoneNumber = gymInfo.contactInfo.phone
        // The site's location country code is passed as the default country code, and the
        // unformatted number is kept alongside the formatted one.
        val cleanPhone = phoneNumber.formatPhoneNumber(defaultCountryCode = siteSettings.locationCountryCode)

        return AllowCreateSubscriberClientProfileResult(
            allowCreateSubscriberClientProfile = siteSettings.allowNewClientsToCreateAccounts,
            rawPhoneNumber = phoneNumber,
            displayPhoneNumber = cleanPhone
        )
    }
}
