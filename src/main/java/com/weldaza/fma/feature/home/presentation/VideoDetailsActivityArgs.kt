/*
 * Converts the video details screen's single argument to and from a Bundle under the key video_id.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoDetailsActivityArgs(
    val videoId: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoDetailsActivityArgs {
            bundle.classLoader = VideoDetailsActivityArgs::class.java.classLoader
            // The key must exist, but its value may be null, which yields a null videoId.
            if (!bundle.containsKey("video_id")) {
                throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")
            }
            val videoId = bundle.getString("video_id")
            return VideoDetailsActivityArgs(videoId)
        }
    }
    
    fun toBundle(): Bundle {
        val result = Bundle()
        // Writes the same key fromBundle requires, so a round trip keeps even a null id.
        result.putString("video_id", this.videoId)
        return result
    }
}
