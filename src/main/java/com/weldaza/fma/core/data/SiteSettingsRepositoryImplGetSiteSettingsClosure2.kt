/*
 * A suspend fallback whose every call yields an empty settings list.
 */
package com.weldaza.fma.core.data

import app.model2.SiteSettingsEntity

internal class SiteSettingsRepositoryImplGetSiteSettingsClosure2 : suspend () -> List<SiteSettingsEntity> {

    override suspend fun invoke(): List<SiteSettingsEntity> = emptyList()
}
