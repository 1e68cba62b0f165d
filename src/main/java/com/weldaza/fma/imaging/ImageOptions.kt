/*
 * Java-callable helpers that add placeholder, error and circular-border settings to a Glide
 * options object and return it for chaining. Both bordered variants take the border width from
 * photo_border_width. The silhouette variant tints a layer of a layer drawable using a colour
 * resource. The initials variant reads its colour from a theme attribute and shows the initials
 * when loading fails. The video variant uses one drawable for both placeholder and error.
 */
package com.weldaza.fma.imaging

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.share.resolveColorAttribute
import com.bumptech.glide.request.BaseRequestOptions
import com.weldaza.properrideshop.R
import initials.InitialsDrawable

object ImageOptions {

    @JvmStatic
    fun applyBorderedPlaceholder(
        options: BaseRequestOptions<*>,
        context: Context,
        @ColorRes borderColorRes: Int
    ): BaseRequestOptions<*> {
        // The cast throws if profile_silhouette is not a layer-list drawable.
        val layerDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.profile_silhouette
        ) as LayerDrawable
        // The layer-list needs a layer with id background, because that layer is the one tinted
        // with the border colour.
        val backgroundDrawable = layerDrawable.findDrawableByLayerId(R.id.background)

        val borderColor = ContextCompat.getColor(context, borderColorRes)
        val borderThickness = context.resources.getDimension(R.dimen.photo_border_width)

        DrawableCompat.setTint(backgroundDrawable, borderColor)

        // The same colour is used for the placeholder's tinted background and for the ring drawn
        // around the loaded image.
        return options
            .transform(CircleBorderTransformation(borderThickness, borderColor))
            .placeholder(layerDrawable)
    }

    @JvmStatic
    fun applyInitialsPlaceholder(
        options: BaseRequestOptions<*>,
        context: Context,
        initials: String
    ): BaseRequestOptions<*> {
        val borderColor = context.resolveColorAttribute(R.attr.profilePicBorderColor)
        val borderThickness = context.resources.getDimension(R.dimen.photo_border_width)

        // The border transform is applied to the loaded bitmap; Glide does not run transformations
        // on placeholder or error drawables.
        return options
            .placeholder(R.drawable.profile_picture_default)
            .error(InitialsDrawable(context, initials))
            .transform(CircleBorderTransformation(borderThickness, borderColor))
    }

    @JvmStatic
    fun applyVideoThumbnailPlaceholder(
        options: BaseRequestOptions<*>
    ): BaseRequestOptions<*> {
        return options
                .placeholder(R.drawable.video_thumbnail_placeholder)
                .error(R.drawable.video_thumbnail_placeholder)
    }
}
