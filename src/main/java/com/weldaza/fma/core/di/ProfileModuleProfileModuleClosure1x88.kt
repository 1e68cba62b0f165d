/*
 * Creates GetSelectedUserIdentityInfo for Koin from two dependencies taken out of the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x88 : (Scope, ParametersHolder) -> GetSelectedUserIdentityInfo {
    /**
     * Each scope.get() infers its type from the constructor parameter in the same position, so the
     * two lookups may target different types.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetSelectedUserIdentityInfo =
        GetSelectedUserIdentityInfo(
            scope.get(),
            scope.get()
        )
}
