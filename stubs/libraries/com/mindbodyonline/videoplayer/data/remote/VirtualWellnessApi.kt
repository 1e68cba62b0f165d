// Stands in for Mindbody's video player library (com.mindbodyonline.videoplayer), written from this app's callers.
package com.mindbodyonline.videoplayer.data.remote

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The virtual wellness (on-demand video) API; base url and paths chosen for this build, all here. */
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

    companion object {
        const val BASE_URL = "https://video.platform.example/"
        const val STUDIO_PATH = "virtualwellness/v1/studio"
        const val VIDEOS_PATH = "virtualwellness/v1/studios/{studioId}/videos"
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
