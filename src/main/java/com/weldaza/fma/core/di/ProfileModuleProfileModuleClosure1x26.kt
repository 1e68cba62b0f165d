/*
 * Creates the PaymentRemoteDataSource as a ClientBillingService, first setting the shared
 * POSPaymentUtils endpoint and HTTP client from the scope as global side effects.
 */
package com.weldaza.fma.core.di

import api.ApiServiceFactory
import com.mindbodyonline.connect.utils.POSPaymentUtils
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.data.remote.PaymentRemoteDataSource
import com.weldaza.fma.core.data.remote.service.ClientBillingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Module: profile
internal object ProfileModuleProfileModuleClosure1x26 : Function2<Scope, ParametersHolder, PaymentRemoteDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentRemoteDataSource {
        // The payment configuration is read from the app's endpoint, as the signed-in user
        POSPaymentUtils.endpoint = scope.get<EndpointProvider>().endpoint
        // The client is chosen by the qualifier from getOkHttpAuthenticatedKey, and its type is
        // inferred from the httpClient property.
        POSPaymentUtils.httpClient = scope.get(qualifier = getOkHttpAuthenticatedKey())
        // POSPaymentUtils is already configured before ClientBillingService is constructed.
        return ClientBillingService(
            scope.get<ApiServiceFactory>(),
        )
    }
}
