/*
 * Koin definition lambda that creates SelectGym from InitializeApplicationData and
 * GetSelectedSubscriberClientState.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.domain.interactor.GetSelectedSubscriberClientState
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x17 : (Scope, ParametersHolder) -> SelectGym {
    /**
     * A missing Koin definition for either type, or for anything those types need in turn, makes
     * this call throw instead of returning a SelectGym.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectGym = SelectGym(
            scope.get<InitializeApplicationData>(),
            scope.get<GetSelectedSubscriberClientState>(),
    )
}
