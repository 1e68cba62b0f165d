/*
 * Carries a non-null VideoPlayerView as the video player screen's argument and moves it to and
 * from a Bundle under the "video" key. Both directions pick Parcelable or Serializable storage by
 * checking VideoPlayerView's class at run time, and throw UnsupportedOperationException if it is
 * neither. equals, hashCode and toString are written by hand and depend only on video.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import java.io.Serializable

class VideoPlayerFragmentArgs(
  val video: VideoPlayerView
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(VideoPlayerView::class.java)) {
      result.putParcelable("video", this.video as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VideoPlayerView::class.java)) {
      result.putSerializable("video", this.video as Serializable)
    } else {
      throw UnsupportedOperationException(VideoPlayerView::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing exact classes means an instance of a subclass never equals an instance of this
    // class.
    if (other?.javaClass != javaClass) return false

    other as VideoPlayerFragmentArgs

    if (video != other.video) return false

    return true
  }

  override fun hashCode(): Int {
    return video.hashCode()
  }

  override fun toString(): String {
    return "VideoPlayerFragmentArgs(video=$video)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
      // Sets the class loader so that a parcelled VideoPlayerView can be rebuilt with the app's
      // classes when the value is read.
      bundle.setClassLoader(VideoPlayerFragmentArgs::class.java.classLoader)
      val __video : VideoPlayerView?
      if (bundle.containsKey("video")) {
        if (Parcelable::class.java.isAssignableFrom(VideoPlayerView::class.java) ||
            Serializable::class.java.isAssignableFrom(VideoPlayerView::class.java)) {
          // The cast is to a nullable type, so a stored null reaches the check below. A value of
          // another type fails here with ClassCastException.
          __video = bundle.get("video") as VideoPlayerView?
        } else {
          throw UnsupportedOperationException(VideoPlayerView::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__video == null) {
          throw IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
      }
      return VideoPlayerFragmentArgs(__video)
    }
  }
}
