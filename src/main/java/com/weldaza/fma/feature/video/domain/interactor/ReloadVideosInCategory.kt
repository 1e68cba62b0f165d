package com.weldaza.fma.feature.video.domain.interactor

import app.model2.SuspendInvoker
import app.paging.params.ReloadVideosInCategoryParam
import videos.VirtualWellnessRepository

/**
 * Drops the cached videos of one category so the next load fetches them again.
 */
class ReloadVideosInCategory(
    private val videoCollectionRepository: VirtualWellnessRepository,
) : SuspendInvoker<ReloadVideosInCategoryParam, Unit> {

    override suspend fun invoke(param: ReloadVideosInCategoryParam?) {
        val request = checkNotNull(param) { "No category provided" }
        videoCollectionRepository.reloadVideos(request.categoryId)
    }
}
