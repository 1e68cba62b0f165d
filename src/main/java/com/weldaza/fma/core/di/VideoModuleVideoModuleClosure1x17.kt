/*
 * Builds VideoCategoriesViewModel from six scope-resolved dependencies covering the video
 * collection (reload, new videos, paged list), global settings, location mode and selected
 * location. Unlike the player and category view models, it reads no definition parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoCategoriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x17 : (Scope, ParametersHolder) -> VideoCategoriesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoCategoriesViewModel =
        VideoCategoriesViewModel(
            reloadVideoCollection = scope.get(),
            getNewVideosCollection = scope.get(),
            getVideoCollectionPagedList = scope.get(),
            getWapGlobalSettings = scope.get(),
            getLocationMode = scope.get(),
            getSelectedLocation = scope.get(),
        )
}
