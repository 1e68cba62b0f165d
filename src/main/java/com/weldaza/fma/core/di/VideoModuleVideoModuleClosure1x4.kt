/*
 * Gives Koin a ReloadVideoCollection, written in the scope-and-parameters function form that a
 * Koin definition takes.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.ReloadVideoCollection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x4 : (Scope, ParametersHolder) -> ReloadVideoCollection {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReloadVideoCollection {
        // The one dependency is looked up by type in the scope that is resolving this object.
        return ReloadVideoCollection(scope.get())
    }
}
