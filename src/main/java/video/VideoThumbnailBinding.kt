/*
 * Loads a VideoThumbnailView's image URL into an ImageView through Glide, cropping it to fill the
 * view and cross-fading it in.
 */
package video

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun VideoThumbnailView.loadThumbnail(imageView: ImageView) {
    Glide
        .with(imageView.context)
        .load(videoThumbnailImageUrl)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView)
}
