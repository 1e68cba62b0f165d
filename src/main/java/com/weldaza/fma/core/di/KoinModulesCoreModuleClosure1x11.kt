/*
 * Koin definition that assembles GetSiteSettings from three dependencies resolved out of the scope
 * by type alone. Those are the site settings service, the selected-location subscriber id
 * interactor and the credentials manager. Each must therefore be registered without a qualifier,
 * as coreModule does for all three.
 */
package com.weldaza.fma.core.di

import app.enrollment.CredentialsManager
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SiteSettingsService

internal object KoinModulesCoreModuleClosure1x11 :
    Function2<Scope, ParametersHolder, GetSiteSettings> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetSiteSettings = GetSiteSettings(
        siteSettingsService = p1.get<SiteSettingsService>(),
        getSelectedLocationSubscriberId = p1.get<GetSelectedLocationSubscriberId>(),
        credentialsManager = p1.get<CredentialsManager>(),
    )
}
