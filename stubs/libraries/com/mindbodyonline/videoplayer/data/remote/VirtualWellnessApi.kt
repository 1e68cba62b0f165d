// Stands in for Mindbody's video player library (com.mindbodyonline.videoplayer), written from this app's callers.
package com.mindbodyonline.videoplayer.data.remote

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The virtual wellness (on-demand video) API; paths chosen for this build, all here (the base url is the app's). */
interface VirtualWellnessApi {
    @GET(STUDIO_PATH)
    suspend fun getStudio(): RemoteStudio

    @GET(VIDEOS_PATH)
    suspend fun getVideos(
        @Path("studioId") studioId: Long,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("categoryId") categoryId: String?,
        @Query("difficultyId") difficultyId: String?,
        @Query("sort") sort: String?,
    ): RemoteVideoPage

    /** One video with its stream address; answers 403 for a paywalled video the user has no access to. */
    @GET(VIDEO_PATH)
    suspend fun getVideo(
        @Path("studioId") studioId: Long,
        @Path("videoId") videoId: String,
    ): RemoteVideo

    @GET(CATEGORIES_PATH)
    suspend fun getCategories(@Path("studioId") studioId: Long): List<RemoteCategory>

    @POST(VIDEO_EVENTS_PATH)
    suspend fun sendVideoEvent(
        @Path("studioId") studioId: Long,
        @Path("videoId") videoId: String,
        @Body event: RemoteVideoEvent,
    )

    /** Exchanges the caller's access token for a one-time nonce. */
    @POST(NONCE_PATH)
    suspend fun exchangeNonce(): RemoteNonce

    companion object {
        const val STUDIO_PATH = "virtualwellness/v1/studio"
        const val VIDEOS_PATH = "virtualwellness/v1/studios/{studioId}/videos"
        const val VIDEO_PATH = "virtualwellness/v1/studios/{studioId}/videos/{videoId}"
        const val CATEGORIES_PATH = "virtualwellness/v1/studios/{studioId}/categories"
        const val VIDEO_EVENTS_PATH = "virtualwellness/v1/studios/{studioId}/videos/{videoId}/events"
        const val NONCE_PATH = "virtualwellness/v1/nonce"
    }
}

data class RemoteStudio(
    @SerializedName("id") val id: Long,
    @SerializedName("isVideoEnabled") val isVideoEnabled: Boolean,
)

data class RemoteVideoPage(
    @SerializedName("videos") val videos: List<RemoteVideo>,
    @SerializedName("total") val total: Int,
)

data class RemoteVideo(
    @SerializedName("id") val id: String,
    @SerializedName("authorId") val authorId: Long,
    @SerializedName("authorName") val authorName: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("vimeoUploadDate") val vimeoUploadDate: String?,
    @SerializedName("uploadDate") val uploadDate: String?,
    @SerializedName("duration") val duration: Int,
    @SerializedName("shareUrl") val shareUrl: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("permaLink") val permaLink: String?,
    @SerializedName("trailerId") val trailerId: Long,
    @SerializedName("workoutId") val workoutId: Long,
    @SerializedName("averageRating") val averageRating: Float,
    @SerializedName("categoryId") val categoryId: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("categoryDescription") val categoryDescription: String?,
    @SerializedName("difficultyLevel") val difficultyLevel: String?,
    @SerializedName("difficultyName") val difficultyName: String?,
)

data class RemoteCategory(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("videoCount") val videoCount: Int,
)

data class RemoteVideoEvent(
    @SerializedName("eventType") val eventType: String,
    @SerializedName("elapsedSeconds") val elapsedSeconds: Int,
    @SerializedName("dateTime") val dateTime: String,
)

data class RemoteNonce(
    @SerializedName("nonce") val nonce: String,
)
