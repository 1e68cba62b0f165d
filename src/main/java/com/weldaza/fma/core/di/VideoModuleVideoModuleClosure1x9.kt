/*
 * Builds a GetCategoryInformationAndVideosPagedList for Koin, passing its constructor two
 * dependencies resolved from the requesting scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.GetCategoryInformationAndVideosPagedList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x9 :
    (Scope, ParametersHolder) -> GetCategoryInformationAndVideosPagedList {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCategoryInformationAndVideosPagedList {
        // Arguments are resolved left to right, each by the type its constructor position expects,
        // and if either lookup fails no object is built.
        return GetCategoryInformationAndVideosPagedList(scope.get(), scope.get())
    }
}
