/*
 * Converts a fetched list of site settings into SiteSettingsEntity rows by handing it to
 * toSiteSettingsEntities, along with the siteId captured at construction.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.remote.model.SiteSetting
import mappers.toSiteSettingsEntities
import app.model2.SiteSettingsEntity

internal class SiteSettingsRepositoryImplGetSettingsNetworkClosure2x2x1(
    private val siteId: String
) : (ArrayList<SiteSetting<*>>) -> List<SiteSettingsEntity> {

    override fun invoke(it: ArrayList<SiteSetting<*>>): List<SiteSettingsEntity> =
        toSiteSettingsEntities(it, siteId)
}
