package video

import android.widget.ImageView
import com.weldaza.fma.imaging.ImageLoader2
import h0.ImageOptions

fun VideoThumbnailView.loadThumbnail(imageView: ImageView) {
    ImageLoader2
        .with(imageView.context)
        .m(videoThumbnailImageUrl)
        .s1()
        .L0(ImageOptions.defaultOptions())
        .E0(imageView)
}
