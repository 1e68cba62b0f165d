package videos

import kotlinx.coroutines.flow.Flow
import videos2.VideoRequestParams

interface VirtualWellnessRepository {
    fun observeVideos(params: VideoRequestParams, cacheMode: CacheMode): Flow<Pair<List<Video>, Boolean>>

    suspend fun getVideoRequestParams(limit: Int): VideoRequestParams

    suspend fun saveState(state: InitialState)

    suspend fun clearWellnessData()
}
