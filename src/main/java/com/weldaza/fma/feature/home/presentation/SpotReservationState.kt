/*
 * Describes whether the user holds a spot for a visit. Each state supplies an optional icon URL
 * and a localized label, and the unreserved state returns null for both.
 */
package com.weldaza.fma.feature.home.presentation

import android.content.Context
import com.weldaza.properrideshop.R

sealed class SpotReservationState {
    abstract val iconUrl: String?
    abstract fun getDisplayLabel(context: Context): String?

    object Unreserved : SpotReservationState() {

        override val iconUrl: String?
            get() = null

        override fun getDisplayLabel(context: Context): String? = null
    }

    /**
     * isConfirmed does not change the label or the icon.
     */
    data class Reserved(
        val spotNumber: String,
        val groupName: String?,
        override val iconUrl: String?,
        val isConfirmed: Boolean,
    ) : SpotReservationState() {

        /**
         * Uses the group-aware string when a group name exists, passing the spot number then the
         * group name; otherwise it uses the plain spot-number string.
         */
        override fun getDisplayLabel(context: Context): String? {
            return if (groupName != null) {
                context.getString(
                    R.string.label_spot_number_group_name,
                    spotNumber, groupName
                )
            } else {
                context.getString(R.string.label_spot_number, spotNumber)
            }
        }
    }
}
