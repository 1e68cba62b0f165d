/*
 * Builds AlignedIntervalCalculator with a bare constructor call, needing nothing from the scope or
 * parameters; the position flow definition then resolves this calculator by type from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.AlignedIntervalCalculator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x11 : (Scope, ParametersHolder) -> AlignedIntervalCalculator {
    // Both intervals use the calculator's defaults
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlignedIntervalCalculator =
        AlignedIntervalCalculator()
}
