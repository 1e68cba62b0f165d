/*
 * Supplies GetPrimaryUserIdentityInfo to Koin, built from one scope-resolved dependency.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetPrimaryUserIdentityInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x89 : (Scope, ParametersHolder) -> GetPrimaryUserIdentityInfo {
    /**
     * Call parameters are ignored, so a caller cannot swap the injected dependency per request.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetPrimaryUserIdentityInfo =
        GetPrimaryUserIdentityInfo(
            scope.get()
        )
}
