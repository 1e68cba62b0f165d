/*
 * Creates the EnrollmentRemoteService through EnrollmentServiceFactory.create, using the
 * OkHttpClient bound under the getOkHttpAuthenticatedKey() qualifier.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.EndpointProvider
import remote.EnrollmentRemoteService
import enrollment.EnrollmentServiceFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x16 : Function2<Scope, ParametersHolder, EnrollmentRemoteService> {
    /**
     * The base URL comes from connectApiUrl applied to the scope's EndpointProvider; an
     * unqualified OkHttpClient would not be matched here.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): EnrollmentRemoteService =
        EnrollmentServiceFactory.create(
            scope.get<OkHttpClient>(getOkHttpAuthenticatedKey()),
            connectApiUrl(scope.get<EndpointProvider>())
        )
}
