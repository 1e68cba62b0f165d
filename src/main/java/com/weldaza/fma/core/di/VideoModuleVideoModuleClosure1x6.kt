/*
 * Builds a GetNewVideosCollection for Koin from two dependencies taken out of the resolving scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.GetNewVideosCollection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x6 : (Scope, ParametersHolder) -> GetNewVideosCollection {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNewVideosCollection {
        // Each scope.get() is typed by its constructor position, so the two lookups can return
        // different types.
        return GetNewVideosCollection(scope.get(), scope.get())
    }
}
