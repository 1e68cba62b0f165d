/*
 * Produces a GetVideoCategory for Koin as a definition function of scope and parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.GetVideoCategory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x7 : (Scope, ParametersHolder) -> GetVideoCategory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetVideoCategory {
        // Its dependency comes from the same scope that asked for this object.
        return GetVideoCategory(scope.get())
    }
}
