/*
 * Builds VideoCategoryViewModel for a single category chosen by the caller, pairing that id with
 * scope-resolved dependencies that fetch the category with its videos and reload them.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoCategoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x20 : (Scope, ParametersHolder) -> VideoCategoryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoCategoryViewModel {
        // The category id is the first definition parameter
        val categoryId = parameters.component1<String>()
        return VideoCategoryViewModel(
            categoryId = categoryId,
            getCategoryAndVideos = scope.get(),
            reloadVideosInCategory = scope.get(),
        )
    }
}
