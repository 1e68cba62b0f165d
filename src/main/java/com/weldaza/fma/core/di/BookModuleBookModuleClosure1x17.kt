/*
 * Obtains the ConfigStore from ScheduleServiceFactory.create, given the OkHttpClient qualified by
 * getOkHttpAuthenticatedKey() and a URL from connectApiUrl.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import remote.ConfigStore
import enrollment.ScheduleServiceFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x17 : Function2<Scope, ParametersHolder, ConfigStore> {
    /**
     * Uses the same client and URL source as the EnrollmentRemoteService definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConfigStore =
        ScheduleServiceFactory.create(
            scope.get<OkHttpClient>(getOkHttpAuthenticatedKey()),
            connectApiUrl(scope.get<EndpointProvider>())
        )
}
