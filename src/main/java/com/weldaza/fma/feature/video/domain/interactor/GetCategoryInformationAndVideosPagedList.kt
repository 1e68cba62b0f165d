/*
 * Combines a category lookup with the paged videos of that category into one flow of
 * CategoryVideos. The category is fetched once per collection. Its paged-list flow then runs, and
 * every PagedList it emits is paired with that same category. The paging size, scope and loading
 * callbacks are passed on from the request.
 */
package com.weldaza.fma.feature.video.domain.interactor

import app.model2.UseCase
import app.paging.params.GetCategoryVideosPagedListParam
import app.paging.params.VideoCategoryInformationAndVideosPagedListParam
import app.video.CategoryVideos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * A category together with its paged videos.
 */
class GetCategoryInformationAndVideosPagedList(
    private val getVideoCategory: GetVideoCategory,
    private val getCategoryVideosPagedList: GetCategoryVideosPagedList,
) : UseCase<VideoCategoryInformationAndVideosPagedListParam, CategoryVideos> {

    override fun invoke(param: VideoCategoryInformationAndVideosPagedListParam?): Flow<CategoryVideos> {
        val request = checkNotNull(param) { "No category parameters provided" }
        // The category fetch runs inside a cold flow, so it happens when the flow is collected and
        // again for each new collection; if it fails, the error reaches the collector.
        // flatMapLatest switches to the paged flow for the emitted category.
        return flow { emit(getVideoCategory(request.categoryId)) }
            .flatMapLatest { category ->
                getCategoryVideosPagedList(
                    GetCategoryVideosPagedListParam(
                        category = category,
                        pageSize = request.pageSize,
                        fetchingZeroCallback = request.initialLoadingStateCallback,
                        fetchingMoreCallback = request.moreLoadingStateCallback,
                        scope = request.scope,
                    )
                ).map { videos -> CategoryVideos(category, videos) }
            }
    }
}
