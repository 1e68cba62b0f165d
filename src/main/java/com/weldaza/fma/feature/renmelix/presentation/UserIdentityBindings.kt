/*
 * Loads profileImageUrl into the given ImageView, with a placeholder built from the state's
 * initials.
 */
package com.weldaza.fma.feature.renmelix.presentation

import android.widget.ImageView
import com.weldaza.fma.imaging.ImageLoader2

fun UserIdentityState.bindProfileImage(imageView: ImageView) {
    ImageLoader2.with(imageView.context)
        .load(profileImageUrl)
        .applyInitialsPlaceholder(imageView.context, initials)
        .into(imageView)
}
