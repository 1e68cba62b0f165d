/*
 * Builds GetVideoDetails with a videoRepository resolved from the scope by type and ignores the
 * definition parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.GetVideoDetails
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x3 : (Scope, ParametersHolder) -> GetVideoDetails {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetVideoDetails =
        GetVideoDetails(
            videoRepository = scope.get(),
        )
}
