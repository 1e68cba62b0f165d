package video

import android.widget.ImageView
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import com.weldaza.fma.imaging.ImageLoader2
import h0.ImageOptions

fun VideoPlayerView.loadThumbnail(imageView: ImageView) {
    ImageLoader2
        .with(imageView.context)
        .m(thumbnailUrl)
        .s1()
        .L0(ImageOptions.defaultOptions())
        .E0(imageView)
}
