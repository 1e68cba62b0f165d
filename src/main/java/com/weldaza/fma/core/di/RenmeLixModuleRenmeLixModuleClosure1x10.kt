/*
 * Builds SetRelatedUserId from one dependency that Koin resolves by the constructor's parameter
 * type. If no definition matches, scope.get throws and creation fails.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.SetRelatedUserId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x10 : (Scope, ParametersHolder) -> SetRelatedUserId {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetRelatedUserId =
        SetRelatedUserId(
            scope.get()
        )
}
