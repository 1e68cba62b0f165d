/*
 * Finds one category by id in the freshly fetched remote category list. No match throws
 * NoSuchElementException naming the id, and a null id throws IllegalStateException.
 */
package com.weldaza.fma.feature.video.domain.interactor

import app.model2.SuspendInvoker
import videos.CacheMode
import videos.Category
import videos.VirtualWellnessRepository
import videos.findCategory

/**
 * The category with the given id among the studio's video categories.
 */
class GetVideoCategory(
    private val virtualWellnessRepository: VirtualWellnessRepository,
) : SuspendInvoker<String, Category> {

    override suspend fun invoke(param: String?): Category {
        val categoryId = checkNotNull(param) { "No category id provided" }
        return virtualWellnessRepository.getCategories(CacheMode.Remote())
            .map { it.categoryEntity }
            .findCategory(categoryId)
            ?: throw NoSuchElementException("No video category $categoryId")
    }
}
