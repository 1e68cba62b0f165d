/*
 * Builds VideoDetailViewModel with a single getVideoDetails dependency resolved from the scope by
 * type; it reads no definition parameters, so callers pass none.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x18 : (Scope, ParametersHolder) -> VideoDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoDetailViewModel =
        VideoDetailViewModel(
            getVideoDetails = scope.get(),
        )
}
