/*
 * Data binding adapters that set a TextView's compound drawables and text style from layout
 * attributes. The tint and text appearance adapters do nothing when their argument is null, so the
 * view keeps its current look.
 */
package binding

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import app.share.resolveColorAttribute

// TEXTVIEW
@BindingAdapter(
    value = ["drawableTint"]
)
fun TextView.bindDrawableTint(colorRes: Int?) {
    if (colorRes != null) {
        // The bound value goes through resolveColorAttribute and is not used directly as a color.
        val color = context.resolveColorAttribute(colorRes)
        // Only drawables already set are tinted, and empty slots are skipped, so a drawable added
        // later stays untinted.
        compoundDrawablesRelative.filterNotNull().forEach { drawable -> drawable.setTint(color) }
    }
}

// Replaces only the right-hand drawable and keeps the other three.
@BindingAdapter(
    value = ["drawableEnd"]
)
fun TextView.bindDrawableEnd(drawable: Drawable?) {
    // compoundDrawables gives absolute left, top, right and bottom slots, so in right-to-left
    // layouts this is still the physical right side.
    val (left, top, _, bottom) = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(left, top, drawable, bottom)
}

@BindingAdapter(
    value = ["textAppearanceCompat"]
)
fun TextView.bindTextAppearance(@StyleRes styleRes: Int?) {
    if (styleRes != null) {
        TextViewCompat.setTextAppearance(this, styleRes)
    }
}
