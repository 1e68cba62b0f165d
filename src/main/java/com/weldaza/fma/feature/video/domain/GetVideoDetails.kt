/*
 * Fetches one video by id from the repository and turns an HTTP 403 Forbidden response into
 * VideoPaywallError. A null id fails through checkNotNull with IllegalStateException.
 */
package com.weldaza.fma.feature.video.domain

import app.model2.SuspendInvoker
import com.weldaza.fma.feature.video.domain.interactor.error.VideoPaywallError
import retrofit2.HttpException
import videos.Video
import videos.VirtualWellnessRepository

/**
 * One video with its stream address; a video behind the paywall fails with [VideoPaywallError].
 */
class GetVideoDetails(
    private val videoRepository: VirtualWellnessRepository,
) : SuspendInvoker<String, Video> {

    override suspend fun invoke(param: String?): Video {
        val videoId = checkNotNull(param) { "No video id provided" }
        return try {
            videoRepository.getVideo(videoId)
        } catch (e: HttpException) {
            // The VideoPaywallError wraps the original exception; other HTTP codes and non-HTTP
            // failures are rethrown unchanged.
            throw if (e.code() == 403) VideoPaywallError(e) else e
        }
    }
}
