/*
 * A suspend function object whose every call returns an empty list of site settings.
 */
package com.weldaza.fma.core.data

import app.model2.SiteSettingsEntity

internal class SiteSettingsRepositoryImplGetSiteSettingsFlowClosure : suspend () -> List<SiteSettingsEntity> {

    override suspend fun invoke(): List<SiteSettingsEntity> = emptyList()
}
