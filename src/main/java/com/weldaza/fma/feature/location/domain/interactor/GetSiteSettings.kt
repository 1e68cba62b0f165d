/*
 * Loads the settings of a given site, or of the selected one, and converts them to SiteSettings.
 * As a side effect, it stores the location settings derived from them in CredentialsManager. The
 * flow form and the suspending form use the same rules for the site id and the data source. Both
 * write credentialsManager.locationSettings for each value they return.
 */
package com.weldaza.fma.feature.location.domain.interactor

import app.convert.toLocationSettings
import app.convert.toSiteSettings
import app.enrollment.CredentialsManager
import app.model2.UseCase
import app.site.SiteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import repository.DataSource
import repository.SiteSettingsService
import request.SiteSettingsRequest

class GetSiteSettings(
    private val siteSettingsService: SiteSettingsService,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val credentialsManager: CredentialsManager,
) : UseCase<SiteSettingsRequest, SiteSettings> {

    /**
     * This is a cold flow: the site id is worked out again on each collection, not when invoke is
     * called.
     */
    override operator fun invoke(param: SiteSettingsRequest?): Flow<SiteSettings> = flow {
        val siteId = resolveSiteId(param)
        // A null flow from the service becomes an empty flow. Collectors then complete without an
        // emission, and locationSettings keeps its old value.
        val settingsFlow = siteSettingsService.getSiteSettingsFlow(siteId, sourceOf(param)) ?: emptyFlow()
        // Each emitted value overwrites locationSettings before it reaches the collector.
        emitAll(
            settingsFlow
                .map { it.toSiteSettings() }
                .onEach { credentialsManager.locationSettings = it.toLocationSettings() }
        )
    }

    fun asFlowUseCase(param: SiteSettingsRequest? = null): Flow<SiteSettings> = invoke(param)

    suspend fun asSuspending(param: SiteSettingsRequest? = null): SiteSettings {
        val siteId = resolveSiteId(param)
        // The service result passes through orEmpty() before it is converted.
        val settings = siteSettingsService.getSiteSettings(siteId, sourceOf(param)).orEmpty().toSiteSettings()
        credentialsManager.locationSettings = settings.toLocationSettings()
        return settings
    }

    suspend fun getSiteSettings(param: SiteSettingsRequest? = null): SiteSettings = asSuspending(param)

    /**
     * An explicit siteId is used as it is. Otherwise the selected location's subscriber id is read
     * and written out as a decimal string through Long.
     */
    private suspend fun resolveSiteId(param: SiteSettingsRequest?): String =
        param?.siteId ?: getSelectedLocationSubscriberId.asSuspending().toLong().toString()

    /**
     * Only forceRefresh == true selects NetworkSource. A false flag or a null request passes null,
     * which leaves the source to the service.
     */
    private fun sourceOf(param: SiteSettingsRequest?): DataSource? =
        if (param?.forceRefresh == true) DataSource.NetworkSource else null
}
