// Stands in for Mindbody's Android views library (com.mindbodyonline.android.views), written from this app's callers.
package com.mindbodyonline.android.views

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/** View measuring helpers. */
object RelatedUserIdentityDaoImpl {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).roundToInt()
}
