/*
 * Supplies UpdateSubscriberClientProfile to Koin with four constructor arguments, each pulled from
 * the scope by its parameter type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.UpdateSubscriberClientProfile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x94 : (Scope, ParametersHolder) -> UpdateSubscriberClientProfile {
    /**
     * Resolution happens on each call of invoke, and params is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateSubscriberClientProfile =
        UpdateSubscriberClientProfile(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
