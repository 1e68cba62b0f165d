package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.cache.AvailabilityState
import com.weldaza.fma.core.data.cache.SiteSetting as SiteSetting2
import app.mapper2.toDomainItems
import app.model2.SiteSettingsEntity

internal class SiteSettingsRepositoryImplGetSettingsCacheFlowClosure(
    private val onCacheMiss: suspend () -> List<SiteSettingsEntity>
) : suspend (AvailabilityState<List<SiteSetting2>>) -> List<SiteSettingsEntity> {

    /**
     * Loading counts as a miss, so a cache that is still loading calls onCacheMiss rather than
     * waiting for data.
     */
    override suspend fun invoke(state: AvailabilityState<List<SiteSetting2>>): List<SiteSettingsEntity> {
        return when (state) {
            // Nothing usable in the cache: let the caller supply the settings
            AvailabilityState.Loading, AvailabilityState.Unavailable -> onCacheMiss()
            is AvailabilityState.Available -> state.result.toDomainItems()
        }
    }
}
