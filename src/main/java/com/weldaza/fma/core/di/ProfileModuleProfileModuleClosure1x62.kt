/*
 * Builds GetInactivePasses from three dependencies resolved in Koin; the parameters holder is
 * never read.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetInactivePasses
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x62 : (Scope, ParametersHolder) -> GetInactivePasses {
    override fun invoke(scope: Scope, it: ParametersHolder): GetInactivePasses {
        // Each get() resolves by the type inferred from the matching constructor parameter.
        return GetInactivePasses(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
