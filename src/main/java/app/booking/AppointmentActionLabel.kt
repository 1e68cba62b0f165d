/*
 * Pairs a string resource with a color resource for an action label.
 */
package app.booking

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class AppointmentActionLabel(
    @StringRes val text: Int,
    @ColorRes val backgroundColor: Int,
)
