/*
 * Data-binding entry point that loads images into an ImageView from XML attributes. loadImage
 * converts an optional dp size to pixels and uses the crop-type string to choose a helper. The
 * Glide helpers chain a crop, a placeholder and an optional size override, then load into the
 * view. The initials helper instead goes through ImageLoader2, adding an initials placeholder and
 * a cross-fade.
 */
package com.weldaza.fma.imaging

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.weldaza.properrideshop.R
import units.dpToIntPx

/**
 * With requireAll = false a layout can set any subset of these attributes, and any that are
 * missing arrive as null.
 */
@BindingAdapter(
    value = ["imageUrl", "imageInitials", "imageCropType", "imagePlaceholder", "imageSizeDp"],
    requireAll = false
)
fun ImageView.loadImage(
    url: String? = null,
    initials: String? = null,
    cropType: String? = null,
    placeholder: Drawable? = null,
    sizeDp: Int? = null
) {
    // The dp value is converted only when one is given; a null size leaves Glide to size the image
    // from the view.
    val sizePx = sizeDp?.let { dp ->
        resources.displayMetrics.dpToIntPx(dp)
    }

    // A null or unrecognised crop type falls back to centerCrop. Only profileInitials reads
    // initials, and that branch ignores placeholder.
    when (cropType) {
        "circleCrop" -> loadCircleCrop(url, placeholder, sizePx)
        "centerInside" -> loadCenterInside(url, placeholder, sizePx)
        "centerCrop" -> loadCenterCrop(url, placeholder, sizePx)
        "profileInitials" -> loadInitials(url, initials, sizePx)
        else -> loadCenterCrop(url, placeholder, sizePx)
    }
}

/**
 * placeholder has both an Int resource overload and a Drawable overload, so the null check decides
 * which one is called.
 */
private fun RequestBuilder<Drawable>.applyPlaceholder(placeholder: Drawable?): RequestBuilder<Drawable> {
    return if (placeholder == null) {
        placeholder(R.drawable.brand_logo)
    } else {
        placeholder(placeholder)
    }
}

fun ImageView.loadCenterCrop(
    url: String? = null,
    placeholder: Drawable? = null,
    size: Int? = null
) {
    val request = Glide.with(context).load(url).centerCrop().applyPlaceholder(placeholder)
    // Giving override a single value asks for a square target of size by size pixels.
    size?.let {
        request.override(size)
    }
    request.into(this)
}

fun ImageView.loadCenterInside(
    url: String? = null,
    placeholder: Drawable? = null,
    size: Int? = null
) {
    val request = Glide.with(context).load(url).centerInside().applyPlaceholder(placeholder)
    size?.let {
        request.override(size)
    }
    request.into(this)
}

fun ImageView.loadCircleCrop(
    url: String? = null,
    placeholder: Drawable? = null,
    size: Int? = null
) {
    val request = Glide.with(context).load(url).circleCrop().applyPlaceholder(placeholder)
    size?.let {
        request.override(size)
    }
    request.into(this)
}


/**
 * This branch passes no placeholder argument; its placeholder comes from the initials setup
 * further down.
 */
fun ImageView.loadInitials(
    url: String? = null,
    initials: String? = null,
    size: Int? = null
) {
    val loader = ImageLoader2.with(context).load(url)
    size?.let {
        loader.override(size)
    }
    // Null initials are passed on as an empty string.
    loader.applyInitialsPlaceholder(context, initials ?: "")
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        .into(this)
}
