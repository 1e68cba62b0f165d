/*
 * Builds the one navigation request from the video category screen to video detail. The factory
 * wraps the video id and modal flag in a private NavDirections whose arguments getter writes them
 * under "video_id" and "is_modal", the keys that VideoDetailFragmentArgs.fromBundle reads back.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.properrideshop.R

class VideoCategoryFragmentDirections private constructor() {
  private data class ActionVideoCategoryFragmentToVideoDetailFragment(
    val videoId: String?,
    val isModal: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoCategoryFragment_to_videoDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("video_id", this.videoId)
        result.putBoolean("is_modal", this.isModal)
        return result
      }
  }

  companion object {
    fun actionVideoCategoryFragmentToVideoDetailFragment(videoId: String?, isModal: Boolean =
        false): NavDirections = ActionVideoCategoryFragmentToVideoDetailFragment(videoId, isModal)
  }
}
