package com.weldaza.fma.core.di

import api.ApiServiceFactory
import com.weldaza.fma.core.data.remote.PaymentRemoteDataSource
import com.weldaza.fma.core.data.remote.service.ClientBillingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Module: profile
internal object ProfileModuleProfileModuleClosure1x26 : Function2<Scope, ParametersHolder, PaymentRemoteDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentRemoteDataSource =
        ClientBillingService(
            scope.get<ApiServiceFactory>(),
        )
}
