/*
 * Creates a GetCategoryVideosPagedList for Koin through the scope-and-parameters function form of
 * a definition.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.GetCategoryVideosPagedList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x8 : (Scope, ParametersHolder) -> GetCategoryVideosPagedList {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCategoryVideosPagedList {
        // A new object is built on every call, and its dependency is resolved by type from the
        // scope.
        return GetCategoryVideosPagedList(scope.get())
    }
}
