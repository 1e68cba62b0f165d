/*
 * Gives Koin a GetEditSubscriberClientProfileView built from eleven dependencies, each resolved
 * from the scope by the type of its constructor parameter.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetEditSubscriberClientProfileView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x96 : (Scope, ParametersHolder) -> GetEditSubscriberClientProfileView {
    /**
     * With eleven positional lookups, adding or removing a constructor parameter means changing
     * the count of scope.get() calls here to match.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetEditSubscriberClientProfileView =
        GetEditSubscriberClientProfileView(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
