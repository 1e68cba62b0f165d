/*
 * Matches Koin's definition signature and builds ReloadVideosInCategory, resolving its
 * videoCollectionRepository from the calling scope by type while ignoring the definition
 * parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.ReloadVideosInCategory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x10 : (Scope, ParametersHolder) -> ReloadVideosInCategory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReloadVideosInCategory =
        ReloadVideosInCategory(
            videoCollectionRepository = scope.get(),
        )
}
