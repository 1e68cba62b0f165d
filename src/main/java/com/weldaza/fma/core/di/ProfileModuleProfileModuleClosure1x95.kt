/*
 * Supplies GetAllowCreateSubscriberClientProfileSetting to Koin from two scope-resolved
 * dependencies.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetAllowCreateSubscriberClientProfileSetting
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x95 : (Scope, ParametersHolder) -> GetAllowCreateSubscriberClientProfileSetting {
    /**
     * Both scope.get() calls take their type from the constructor's parameters in order, and any
     * missing definition makes Koin fail here.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GetAllowCreateSubscriberClientProfileSetting = GetAllowCreateSubscriberClientProfileSetting(
        scope.get(),
        scope.get()
    )
}
