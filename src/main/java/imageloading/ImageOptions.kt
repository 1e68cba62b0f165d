/*
 * Glide request options that crop every loaded image to a circle.
 */
package imageloading

import com.bumptech.glide.request.RequestOptions

object ImageOptions {
    @JvmStatic
    fun defaults(): RequestOptions = RequestOptions.circleCropTransform()
}
