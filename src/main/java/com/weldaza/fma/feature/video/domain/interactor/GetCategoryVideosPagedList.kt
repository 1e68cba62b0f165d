/*
 * Pages the videos of one category by offset. invoke wraps a data source in pagedListFlow, which
 * makes a fresh PagedList each time that source is invalidated. The first page is loaded by
 * blocking on the fetch thread; later pages are loaded in coroutines launched in the request's
 * scope. Progress and errors go only through the two loading callbacks in the request.
 */
package com.weldaza.fma.feature.video.domain.interactor

import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.model2.UseCase
import app.paging.params.GetCategoryVideosPagedListParam
import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import videos.CacheMode
import videos.Video
import videos.VirtualWellnessRepository

/**
 * The videos of one category, paged by offset.
 */
class GetCategoryVideosPagedList(
    private val virtualWellnessRepository: VirtualWellnessRepository,
) : UseCase<GetCategoryVideosPagedListParam, PagedList<Video>> {

    override fun invoke(param: GetCategoryVideosPagedListParam?): Flow<PagedList<Video>> {
        val request = checkNotNull(param) { "No paging parameters provided" }
        return pagedListFlow(request.pageSize) { CategoryVideosDataSource(request) }
    }

    private inner class CategoryVideosDataSource(
        private val param: GetCategoryVideosPagedListParam,
    ) : PageKeyedDataSource<Int, Video>() {

        /**
         * pagedListFlow builds its lists on the IO dispatcher, so runBlocking blocks an IO thread
         * here, not the main thread. On failure onResult is never called, and the error reaches
         * the UI only through fetchingZeroCallback.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Video>) {
            param.fetchingZeroCallback(LoadState.Loading)
            try {
                val (videos, nextOffset) = runBlocking { loadPage(0) }
                callback.onResult(videos, null, nextOffset)
                param.fetchingZeroCallback(LoadState.NotLoading)
            } catch (e: Exception) {
                param.fetchingZeroCallback(LoadState.Error(e))
            }
        }

        /**
         * Runs asynchronously in the request's scope, so the callback gets its result later; a
         * failed page delivers no result and is reported only through fetchingMoreCallback.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Video>) {
            param.scope.launch {
                param.fetchingMoreCallback(LoadState.Loading)
                try {
                    val (videos, nextOffset) = loadPage(params.key)
                    callback.onResult(videos, nextOffset)
                    param.fetchingMoreCallback(LoadState.NotLoading)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    param.fetchingMoreCallback(LoadState.Error(e))
                }
            }
        }

        /**
         * Paging only moves forward from offset 0, so there is never an earlier page to load.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Video>) = Unit

        /**
         * Takes the last emission of the remote video flow, so this waits for that flow to
         * complete. A null next offset tells the data source there are no more pages.
         */
        private suspend fun loadPage(offset: Int): Pair<List<Video>, Int?> {
            val requestParams = virtualWellnessRepository.getVideoRequestParams(limit = param.pageSize)
                .copy(category = param.category, offset = offset)
            val (videos, hasMore) = virtualWellnessRepository
                .observeVideos(requestParams, CacheMode.Remote())
                .last()
            return videos to if (hasMore) requestParams.nextPage().offset else null
        }
    }
}
