/*
 * Builds GetSelectedSubscriberClientId, imported from the feature's domain package rather than its
 * interactor package. Its one dependency is resolved from the Koin scope by inferred parameter
 * type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x16 : (Scope, ParametersHolder) -> GetSelectedSubscriberClientId {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSelectedSubscriberClientId =
        GetSelectedSubscriberClientId(
            scope.get()
        )
}
