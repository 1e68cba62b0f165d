/*
 * Koin definition constructing RestApiCaller around a JsonParser resolved from the scope by type,
 * such as the one the 1x3 closure creates.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.functional.RestApiCaller
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesNetworkingCoreModuleClosure1x4 : Function2<Scope, ParametersHolder, RestApiCaller> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RestApiCaller {
        return RestApiCaller(
            jsonParser = scope.get()
        )
    }
}
