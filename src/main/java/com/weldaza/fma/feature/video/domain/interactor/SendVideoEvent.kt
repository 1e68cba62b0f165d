package com.weldaza.fma.feature.video.domain.interactor

import app.model2.SuspendInvoker
import com.mindbodyonline.videoplayer.domain.VideoPlayEventEntity
import com.weldaza.fma.core.functional.Result2
import kotlinx.coroutines.CancellationException
import videos.VirtualWellnessRepository

/**
 * Reports a watch event of a video; the result carries the event or why it could not be sent.
 */
class SendVideoEvent(
    private val videoRepository: VirtualWellnessRepository,
) : SuspendInvoker<VideoPlayEventEntity, Result2<VideoPlayEventEntity>> {

    override suspend fun invoke(param: VideoPlayEventEntity?): Result2<VideoPlayEventEntity> {
        val event = param ?: return Result2.failure(IllegalArgumentException("No video event provided"))
        return try {
            videoRepository.sendVideoEvent(event)
            Result2.success(event)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result2.failure(e)
        }
    }
}
