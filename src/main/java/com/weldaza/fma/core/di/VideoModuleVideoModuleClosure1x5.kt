/*
 * Creates a GetVideoCollectionPagedList for Koin in the function form of a definition, with a new
 * instance on each invocation.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.GetVideoCollectionPagedList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x5 : (Scope, ParametersHolder) -> GetVideoCollectionPagedList {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetVideoCollectionPagedList {
        // Koin infers the type to look up from the constructor parameter, and the lookup throws if
        // no definition matches.
        return GetVideoCollectionPagedList(scope.get())
    }
}
