// Stands in for Mindbody's video player library (com.mindbodyonline.videoplayer), written from this app's callers.
package com.mindbodyonline.videoplayer.data

import com.mindbodyonline.videoplayer.data.remote.RemoteVideo
import com.mindbodyonline.videoplayer.data.remote.RemoteVideoEvent
import com.mindbodyonline.videoplayer.data.remote.VirtualWellnessApi
import com.mindbodyonline.videoplayer.domain.VideoPlayEventEntity
import com.mindbodyonline.videoplayer.domain.VideoSortEntity
import com.mindbodyonline.videoplayer.domain.exception.VideoDisabledException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.format.DateTimeFormatter
import videos.AggregateVideoCategory
import videos.CacheMode
import videos.Category
import videos.Difficulty
import videos.InitialState
import videos.Video
import videos.VirtualWellnessRepository
import videos2.VideoRequestParams

/**
 * Videos of the studio from the API, cached in memory per request: each emission is the page
 * and whether more pages follow.
 */
class VirtualWellnessRepositoryImpl(private val api: VirtualWellnessApi) : VirtualWellnessRepository {

    private val pages = ConcurrentHashMap<VideoRequestParams, Pair<List<Video>, Boolean>>()
    @Volatile
    private var categories: List<AggregateVideoCategory>? = null
    private val studioMutex = Mutex()
    private var studioId: Long? = null
    private val playbackStates = MutableStateFlow<Map<String, InitialState>>(emptyMap())

    /** The last known playback state per video id. */
    val states: StateFlow<Map<String, InitialState>> get() = playbackStates

    override fun observeVideos(params: VideoRequestParams, cacheMode: CacheMode): Flow<Pair<List<Video>, Boolean>> = flow {
        val cached = pages[params]
        when (cacheMode) {
            CacheMode.Local -> emit(cached ?: (emptyList<Video>() to false))
            CacheMode.Network -> emit(fetch(params))
            is CacheMode.Remote -> {
                if (cached != null && !cacheMode.skipCache) emit(cached)
                val fresh = fetch(params)
                if (fresh != cached) emit(fresh)
            }
        }
    }

    override suspend fun getVideoRequestParams(limit: Int): VideoRequestParams = VideoRequestParams(
        studioId = studioId(),
        pageSize = limit,
        offset = 0,
        category = Category.AnyCategory,
        difficulty = Difficulty.AnyDifficulty,
        sortOrder = DEFAULT_SORT_ORDER,
    )

    override suspend fun getVideo(videoId: String): Video = api.getVideo(studioId(), videoId).toVideo()

    override suspend fun getCategories(cacheMode: CacheMode): List<AggregateVideoCategory> {
        val cached = categories
        val useCache = cacheMode == CacheMode.Local || (cacheMode is CacheMode.Remote && !cacheMode.skipCache)
        if (cached != null && useCache) return cached
        if (cacheMode == CacheMode.Local) return emptyList()
        return api.getCategories(studioId()).map { remote ->
            AggregateVideoCategory(
                Category.NamedCategory(remote.id, remote.name.orEmpty(), remote.description.orEmpty()),
                remote.videoCount,
            )
        }.also { categories = it }
    }

    override suspend fun reloadVideos(categoryId: String?) {
        if (categoryId == null) {
            pages.clear()
            categories = null
        } else {
            pages.keys.removeAll { it.category.id == categoryId }
        }
    }

    override suspend fun getLastKnownState(videoId: String): InitialState =
        playbackStates.value[videoId] ?: InitialState.NotStarted(videoId)

    override suspend fun sendVideoEvent(event: VideoPlayEventEntity) {
        api.sendVideoEvent(
            studioId = studioId(),
            videoId = event.videoId,
            event = RemoteVideoEvent(
                eventType = event.eventType.name,
                elapsedSeconds = event.elapsedSeconds,
                dateTime = event.dateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            ),
        )
    }

    override suspend fun saveState(state: InitialState) {
        val videoId = when (state) {
            is InitialState.NotStarted -> state.videoId
            is InitialState.Completed -> state.videoId
            is InitialState.InProgress -> state.videoId
            else -> return
        }
        playbackStates.value = playbackStates.value + (videoId to state)
    }

    override suspend fun clearWellnessData() {
        pages.clear()
        categories = null
        studioMutex.withLock { studioId = null }
        playbackStates.value = emptyMap()
    }

    /** A one-time nonce for the signed-in user, to open the studio's web pages (livestreams) signed in. */
    override suspend fun exchangeNonce(): String = api.exchangeNonce().nonce

    private suspend fun studioId(): Long = studioMutex.withLock {
        studioId ?: api.getStudio().let { studio ->
            if (!studio.isVideoEnabled) throw VideoDisabledException("Video content is disabled for this studio")
            studio.id
        }.also { studioId = it }
    }

    private suspend fun fetch(params: VideoRequestParams): Pair<List<Video>, Boolean> {
        val page = api.getVideos(
            studioId = params.studioId,
            limit = params.pageSize,
            offset = params.offset,
            categoryId = params.category.id.takeUnless { it == Category.AnyCategory.id },
            difficultyId = params.difficulty.id.takeUnless { it == Difficulty.AnyDifficulty.id },
            sort = params.sortOrder.joinToString(",") { (entity, ascending) ->
                (if (ascending) "" else "-") + entity.name.lowercase(Locale.ROOT)
            }.ifEmpty { null },
        )
        val videos = page.videos.map { it.toVideo() }
        return (videos to (params.offset + videos.size < page.total)).also { pages[params] = it }
    }

    private fun RemoteVideo.toVideo(): Video = Video(
        id = id,
        authorId = authorId,
        title = title.orEmpty(),
        description = description,
        vimeoUploadDate = parseDate(vimeoUploadDate),
        uploadDate = parseDate(uploadDate),
        durationInMinutes = (duration / 60.0).roundToInt(),
        duration = duration,
        shareUrl = shareUrl.orEmpty(),
        imgUrl = imageUrl,
        permaLink = permaLink.orEmpty(),
        trailerId = trailerId,
        workoutId = workoutId,
        averageRating = averageRating,
        authorName = authorName.orEmpty(),
        category = categoryId?.let { Category.NamedCategory(it, categoryName.orEmpty(), categoryDescription.orEmpty()) }
            ?: Category.UnknownCategory,
        difficulty = Difficulty.of(difficultyLevel, difficultyName),
    )

    private fun parseDate(value: String?): Date {
        if (value.isNullOrBlank()) return Date(0)
        return DATE_PATTERNS.firstNotNullOfOrNull { pattern ->
            try {
                SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)
            } catch (e: ParseException) {
                null
            }
        } ?: Date(0)
    }

    companion object {
        /** Newest first. */
        val DEFAULT_SORT_ORDER: List<Pair<VideoSortEntity, Boolean>> = listOf(VideoSortEntity.UPLOAD_DATE to false)
        private val DATE_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
    }
}
