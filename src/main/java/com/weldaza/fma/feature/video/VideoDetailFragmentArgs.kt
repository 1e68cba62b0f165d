/*
 * Holds the video detail screen's arguments and round-trips them through a Bundle. toBundle always
 * writes both keys, so any Bundle it produces parses again through fromBundle without error.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoDetailFragmentArgs(
  val videoId: String?,
  val isModal: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("video_id", this.videoId)
    result.putBoolean("is_modal", this.isModal)
    return result
  }

  companion object {
    @JvmStatic
    fun fromVideoId(videoId: String?): VideoDetailFragmentArgs = VideoDetailFragmentArgs(videoId, false)

    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoDetailFragmentArgs {
      bundle.setClassLoader(VideoDetailFragmentArgs::class.java.classLoader)
      val __videoId : String?
      if (bundle.containsKey("video_id")) {
        __videoId = bundle.getString("video_id")
      } else {
        throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")
      }
      val __isModal : Boolean
      // A missing "is_modal" means false, matching fromVideoId and the directions' default.
      if (bundle.containsKey("is_modal")) {
        __isModal = bundle.getBoolean("is_modal")
      } else {
        __isModal = false
      }
      return VideoDetailFragmentArgs(__videoId, __isModal)
    }
  }
}
