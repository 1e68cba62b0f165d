package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.SiteSetting2
import mappers.toDomainItems
import app.model2.SiteSettingsEntity

internal class SiteSettingsRepositoryImplGetSettingsCacheFlowClosure(
    private val onCacheMiss: suspend () -> List<SiteSettingsEntity>
) : suspend (AvailabilityState<List<SiteSetting2>>) -> List<SiteSettingsEntity> {

    override suspend fun invoke(state: AvailabilityState<List<SiteSetting2>>): List<SiteSettingsEntity> {
        return when (state) {
            // Nothing usable in the cache: let the caller supply the settings
            AvailabilityState.NotAvailable, AvailabilityState.Expired -> onCacheMiss()
            is AvailabilityState.Available -> toDomainItems(state.result)
        }
    }
}
