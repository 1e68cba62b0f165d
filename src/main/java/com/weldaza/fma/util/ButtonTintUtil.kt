/*
 * Sets a single color as a view's background tint through `ViewCompat`, so one call covers every
 * API level.
 */
package com.weldaza.fma.util

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

object ButtonTintUtil {

    /** Tints the background of [button] with [color]. */
    @JvmStatic
    fun tint(button: View, @ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(color))
    }
}
