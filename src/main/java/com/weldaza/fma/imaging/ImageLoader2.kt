package com.weldaza.fma.imaging

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * The app's entry point to Glide (the API [AppGlideModule] gives it): requests that also take the options of
 * [ImageOptions].
 */
object ImageLoader2 {
    @JvmStatic
    fun with(context: Context): GlideRequests = GlideRequests(Glide.with(context))
}

/** Starts the app's image requests on a Glide [RequestManager]. */
class GlideRequests(private val requestManager: RequestManager) {
    fun load(url: String?): GlideRequest<Drawable> = GlideRequest(Drawable::class.java, requestManager.load(url))
}

/** A Glide request that also takes the options of [ImageOptions]. */
class GlideRequest<TranscodeType> internal constructor(
    transcodeClass: Class<TranscodeType>,
    other: RequestBuilder<*>
) : RequestBuilder<TranscodeType>(transcodeClass, other) {

    fun applyInitialsPlaceholder(context: Context, initials: String): GlideRequest<TranscodeType> {
        ImageOptions.applyInitialsPlaceholder(this, context, initials)
        return this
    }
}
