/*
 * Supplies the ConnectivityChecker contract with a NetworkingServiceImpl built on the Koin-held
 * Android context; the OkHttpClient builder definition later resolves this checker as its network
 * monitor.
 */
package com.weldaza.fma.core.di

import org.koin.android.ext.koin.androidContext
import com.weldaza.fma.core.data.remote.service.NetworkingServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ConnectivityChecker

internal object KoinModulesNetworkingCoreModuleClosure1x1 :
    Function2<Scope, ParametersHolder, ConnectivityChecker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConnectivityChecker {
        return NetworkingServiceImpl(
            context = scope.androidContext(),
        )
    }
}
