/*
 * Pages over the studio's categories five at a time and attaches up to ten videos to each. The
 * first load fetches the whole category list and stores it in the data source. Each page then
 * slices that list by index and makes one remote video request per category, one after another.
 * Both loads run in the request's coroutine scope and report progress through its callbacks.
 */
package com.weldaza.fma.feature.video.domain.interactor

import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.model2.UseCase
import app.paging.params.GetVideoCollectionPagedListParam
import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import videos.AggregateVideoCategory
import videos.CacheMode
import videos.VideoCollection
import videos.VirtualWellnessRepository

/**
 * The video categories of the studio, each with its first videos, paged by category.
 */
class GetVideoCollectionPagedList(
    private val virtualWellnessRepository: VirtualWellnessRepository,
) : UseCase<GetVideoCollectionPagedListParam, PagedList<VideoCollection>> {

    override fun invoke(param: GetVideoCollectionPagedListParam?): Flow<PagedList<VideoCollection>> {
        val request = checkNotNull(param) { "No paging parameters provided" }
        return pagedListFlow(CATEGORIES_PAGE_SIZE) { VideoCollectionDataSource(request) }
    }

    private inner class VideoCollectionDataSource(
        private val param: GetVideoCollectionPagedListParam,
    ) : PageKeyedDataSource<Int, VideoCollection>() {

        /**
         * Filled by loadInitial and only read by loadAfter; page keys are indexes into this list,
         * and a new data source made after invalidation fetches it again.
         */
        private var categories: List<AggregateVideoCategory> = emptyList()

        /**
         * With 12 categories and a load size of 5, the first page covers indexes 0 to 4 with next
         * key 5. The next covers 5 to 9 with key 10, and the last covers 10 and 11; 12 is not less
         * than 12, so the key is null. An empty list gives an empty page with no next key.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, VideoCollection>) {
            param.coroutineScope.launch {
                param.fetchingZeroCallback(LoadState.Loading)
                try {
                    categories = virtualWellnessRepository.getCategories(CacheMode.Remote())
                    val end = minOf(params.requestedLoadSize, categories.size)
                    callback.onResult(loadCollections(0, end), null, end.takeIf { it < categories.size })
                    param.fetchingZeroCallback(LoadState.NotLoading)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    param.fetchingZeroCallback(LoadState.Error(e))
                }
            }
        }

        /**
         * If a page fails, onResult is not called and the error goes only to fetchingMoreCallback.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, VideoCollection>) {
            param.coroutineScope.launch {
                param.fetchingMoreCallback(LoadState.Loading)
                try {
                    val end = minOf(params.key + params.requestedLoadSize, categories.size)
                    callback.onResult(loadCollections(params.key, end), end.takeIf { it < categories.size })
                    param.fetchingMoreCallback(LoadState.NotLoading)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    param.fetchingMoreCallback(LoadState.Error(e))
                }
            }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, VideoCollection>) = Unit

        /**
         * The base request parameters are built once and copied for each category. If any single
         * category's request throws, the whole page fails.
         */
        private suspend fun loadCollections(start: Int, end: Int): List<VideoCollection> {
            val baseParams = virtualWellnessRepository.getVideoRequestParams(limit = VIDEOS_PER_COLLECTION)
            return categories.subList(start, end).map { category ->
                val videos = virtualWellnessRepository
                    .observeVideos(baseParams.copy(category = category.categoryEntity), CacheMode.Remote())
                    .last()
                    .first
                VideoCollection(category, videos)
            }
        }
    }

    /**
     * pagedListFlow uses the page size as the initial load hint too, so the first page also asks
     * for five categories.
     */
    companion object {
        private const val CATEGORIES_PAGE_SIZE = 5
        private const val VIDEOS_PER_COLLECTION = 10
    }
}
