// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.ui.coil

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.load

/**
 * Loads the image at [url] into this view, showing [placeholder] meanwhile and on failure; a
 * blank url clears the view.
 */
fun ImageView.loadSvg(url: String?, placeholder: Drawable?) {
    if (url.isNullOrBlank()) {
        setImageDrawable(placeholder)
        return
    }
    load(url) {
        placeholder(placeholder)
        error(placeholder)
        addHeader("Accept", "image/svg+xml, image/png, image/*")
    }
}
