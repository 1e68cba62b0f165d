/*
 * Describes an empty-state view by resource ids, each with a fallback default, plus whether a
 * refresh button shows.
 */
package emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weldaza.properrideshop.R

data class EmptyViewData(
    @StringRes val header: Int = R.string.empty_message,
    @StringRes val subHeader: Int = R.string.empty_message,
    @DrawableRes val icon: Int = R.drawable.ic_error,
    @StringRes val actionLabel: Int = R.string.empty_message,
    val showRefreshButton: Boolean = false,
)
