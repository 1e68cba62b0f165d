/*
 * Builds GetSelectedConnectUserId with one dependency resolved by inferred type. Because
 * renmeLixModule registers it with single, this invoke normally runs once per Koin application.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedConnectUserId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x13 : (Scope, ParametersHolder) -> GetSelectedConnectUserId {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSelectedConnectUserId =
        GetSelectedConnectUserId(
            scope.get()
        )
}
