/*
 * Reserves and paints a divider drawable between RecyclerView items, in a vertical or horizontal
 * list. getItemOffsets leaves a gap the size of the drawable's intrinsic height (or width) before
 * every item except adapter position 0. onDraw paints the drawable into the gap ending at each
 * laid-out child's top (or left) edge. Both read the same divider, so a drawable that fails to
 * load turns off both spacing and drawing.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.properrideshop.R

/**
 * Draws [drawableRes] between the items of a list and leaves room for it.
 */
class ItemSpacingDecoration @JvmOverloads constructor(
    context: Context,
    @DrawableRes drawableRes: Int = R.drawable.list_divider_with_horizontal_margin,
    private val orientation: Int = RecyclerView.VERTICAL,
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        if (parent.getChildAdapterPosition(view) == 0) return
        // Any orientation value other than VERTICAL is treated as horizontal, here and in onDraw.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = drawable.intrinsicHeight
        } else {
            outRect.left = drawable.intrinsicWidth
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        // Counts laid-out children, not adapter positions, so child index 0 never gets a divider
        // painted before it.
        for (index in 1 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (orientation == RecyclerView.VERTICAL) {
                val bottom = child.top
                // Spans the parent's width inside its padding, e.g. a 2px divider above a child
                // whose top is at 100 gets vertical bounds 98 to 100.
                drawable.setBounds(parent.paddingLeft, bottom - drawable.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            } else {
                val right = child.left
                drawable.setBounds(right - drawable.intrinsicWidth, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }
}
