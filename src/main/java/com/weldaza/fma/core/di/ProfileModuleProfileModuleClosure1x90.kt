/*
 * Supplies GetRequiredSubscriberProfileFields to Koin, passing two dependencies resolved from the
 * scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x90 : (Scope, ParametersHolder) -> GetRequiredSubscriberProfileFields {
    /**
     * Both arguments come from scope.get(), each typed by its constructor parameter, and the
     * ParametersHolder contributes nothing.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetRequiredSubscriberProfileFields =
        GetRequiredSubscriberProfileFields(
            scope.get(),
            scope.get()
        )
}
