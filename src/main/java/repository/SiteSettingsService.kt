/*
 * Reads SiteSettingsEntity lists for a String site id, and both the suspend result and the Flow
 * may be null.
 */
package repository

import app.model2.SiteSettingsEntity
import kotlinx.coroutines.flow.Flow

interface SiteSettingsService {
    suspend fun getSiteSettings(siteId: String, source: DataSource? = null): List<SiteSettingsEntity>?
    fun getSiteSettingsFlow(siteId: String, source: DataSource? = null): Flow<List<SiteSettingsEntity>>?
}
