/*
 * Creates ScaWebviewEnabled around the firebaseRemoteConfig dependency taken from the Koin scope;
 * no call-site parameters are read.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.buy.ScaWebviewEnabled
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyModuleBuyModuleClosure1x5 : (Scope, ParametersHolder) -> ScaWebviewEnabled {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScaWebviewEnabled =
        ScaWebviewEnabled(firebaseRemoteConfig = scope.get())
}
