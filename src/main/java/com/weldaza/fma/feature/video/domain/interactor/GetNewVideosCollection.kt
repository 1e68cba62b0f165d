/*
 * Turns the user's login state into a stream of video screen states. While the user is
 * authenticated, it loads a short remote list of new videos; otherwise it emits the initial state.
 * The fetch emits loading first, then empty, success, a paywall on a 403 response, or an error.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.video.domain.interactor.error.VideoPaywallError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException
import app.model2.UseCase
import app.video.VideosState
import videos2.VideoRequestParams
import videos.CacheMode
import videos.VirtualWellnessRepository

/**
 * Use case that only fetches the new videos collection.
 */
class GetNewVideosCollection(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val virtualWellnessRepository: VirtualWellnessRepository,
) : UseCase<Unit, VideosState> {

    override fun invoke(param: Unit?): Flow<VideosState> {
        // flatMapLatest drops the previous inner flow whenever the login status changes, so
        // logging out stops a fetch that is still running.
        return getUserLoginStatus.observeLoginStatus().flatMapLatest { loginStatus ->
            when (loginStatus) {
                LoginStatus.AUTHENTICATED -> fetchVideos()
                LoginStatus.UNAUTHENTICATED -> flowOf(VideosState.Initial)
            }
        }
    }

    private fun fetchVideos(): Flow<VideosState> {
        return videoRequestParams()
            .flatMapLatest {
                // Only the first component of each repository result is kept as the video list.
                virtualWellnessRepository.observeVideos(it, CacheMode.Remote())
                    .map { result -> result.first }
            }
            .map { videos ->
                if (videos.isEmpty()) {
                    VideosState.Empty
                } else {
                    VideosState.Success(videos)
                }
            }
            .catch { e ->
                if (e is HttpException && e.code() == 403) {
                    // A 403 HTTP response becomes a paywall state; any other failure, including
                    // non-HTTP exceptions, becomes a generic error.
                    emit(VideosState.Paywall(VideoPaywallError(e)))
                } else {
                    emit(VideosState.Error(e))
                }
            }
            .onStart {
                // Loading is emitted before the upstream starts, so collectors see it ahead of any
                // result or failure.
                emit(VideosState.Loading)
            }
    }

    private fun videoRequestParams(): Flow<VideoRequestParams> {
        // The flow builder delays the params lookup until collection, so its exceptions reach the
        // catch in fetchVideos.
        return flow {
            emit(
                virtualWellnessRepository.getVideoRequestParams(
                    limit = NEW_VIDEOS_LIMIT
                )
            )
        }
    }

    companion object {
        private const val NEW_VIDEOS_LIMIT = 5
    }
}
