/*
 * Converts a dp size to pixels and truncates, e.g. 3dp at density 1.5 gives 4.5, so 4.
 */
package display

import android.util.DisplayMetrics
import android.util.TypedValue

object DisplayUtils {
    @JvmStatic
    fun dpToPx(displayMetrics: DisplayMetrics, size: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), displayMetrics).toInt()
}
