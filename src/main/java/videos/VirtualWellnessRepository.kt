/*
 * Contract for loading videos and categories, saving and reading per-video playback state, sending
 * play events and clearing stored wellness data. observeVideos emits each video list paired with a
 * Boolean flag, and callers choose caching through CacheMode.
 */
package videos

import com.mindbodyonline.videoplayer.domain.VideoPlayEventEntity
import kotlinx.coroutines.flow.Flow
import videos2.VideoRequestParams

interface VirtualWellnessRepository {
    fun observeVideos(params: VideoRequestParams, cacheMode: CacheMode): Flow<Pair<List<Video>, Boolean>>

    suspend fun getVideoRequestParams(limit: Int): VideoRequestParams

    suspend fun getVideo(videoId: String): Video

    suspend fun getCategories(cacheMode: CacheMode): List<AggregateVideoCategory>

    suspend fun reloadVideos(categoryId: String?)

    suspend fun getLastKnownState(videoId: String): InitialState

    suspend fun sendVideoEvent(event: VideoPlayEventEntity)

    suspend fun saveState(state: InitialState)

    suspend fun clearWellnessData()

    suspend fun exchangeNonce(): String
}
