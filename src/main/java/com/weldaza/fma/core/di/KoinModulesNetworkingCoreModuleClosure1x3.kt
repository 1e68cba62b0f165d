/*
 * Koin factory closure that builds the JsonParser by handing createJsonParser the one dependency
 * it resolves from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesNetworkingCoreModuleClosure1x3 : Function2<Scope, ParametersHolder, JsonParser> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): JsonParser {
        // The argument type is inferred from createJsonParser's parameter, and Koin throws if no
        // matching definition is registered.
        return createJsonParser(scope.get())
    }
}
