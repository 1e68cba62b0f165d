package units

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

/** Converts [dp] density-independent pixels to whole pixels of this display. */
fun DisplayMetrics.dpToIntPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), this).roundToInt()
