/*
 * Loads the player view's thumbnailUrl into the given ImageView with Glide. The image is
 * center-cropped, cross-faded in, and the request is tied to the image view's context.
 */
package video

import android.widget.ImageView
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun VideoPlayerView.loadThumbnail(imageView: ImageView) {
    Glide
        .with(imageView.context)
        .load(thumbnailUrl)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView)
}
