/*
 * Builds a UtcClock with a bare constructor call, taking nothing from the scope or the definition
 * parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.UtcClock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x15 : (Scope, ParametersHolder) -> UtcClock {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UtcClock =
        UtcClock()
}
