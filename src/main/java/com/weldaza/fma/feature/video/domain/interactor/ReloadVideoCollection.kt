package com.weldaza.fma.feature.video.domain.interactor

import app.model2.SuspendInvoker
import videos.VirtualWellnessRepository

/**
 * Drops the cached categories and videos so the next load fetches them again.
 */
class ReloadVideoCollection(
    private val virtualWellnessRepository: VirtualWellnessRepository,
) : SuspendInvoker<Unit, Unit> {

    override suspend fun invoke(param: Unit?) {
        virtualWellnessRepository.reloadVideos(categoryId = null)
    }
}
