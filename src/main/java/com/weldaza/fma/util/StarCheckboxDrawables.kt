/*
 * Builds a state-dependent star drawable from the platform's own star images, and the check box
 * background swaps between them as it is checked and unchecked.
 */
package com.weldaza.fma.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat

/** Star-shaped background for the "favourite" check boxes: a filled star when checked, an outline otherwise. */
object StarCheckboxDrawables {

    @JvmStatic
    fun create(context: Context): Drawable = createStarDrawable(context)

    @JvmStatic
    fun createStarDrawable(context: Context): Drawable = StateListDrawable().apply {
        ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_on)?.let {
            addState(intArrayOf(android.R.attr.state_checked), it)
        }
        ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_off)?.let {
            // The empty state set matches every state, so it must be added after the checked
            // entry; if either platform drawable is missing, its state is left out.
            addState(intArrayOf(), it)
        }
    }
}
