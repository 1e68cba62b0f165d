/*
 * Builds HasRelatedUsers with one dependency fetched from the scope by the constructor's parameter
 * type. A missing definition for that type makes creation fail on the first request.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.HasRelatedUsers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x15 : (Scope, ParametersHolder) -> HasRelatedUsers {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): HasRelatedUsers =
        HasRelatedUsers(
            scope.get()
        )
}
