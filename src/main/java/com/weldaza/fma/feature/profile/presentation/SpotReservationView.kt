/*
 * Describes a reserved spot and builds its localized label.
 */
package com.weldaza.fma.feature.profile.presentation

import android.content.Context
import com.weldaza.properrideshop.R

internal data class SpotReservationView(
    private val spotNumber: String,
    private val groupName: String?,
    val iconUrl: String?,
) {
    /**
     * Uses the resource that includes the group name when groupName is non-null, otherwise the
     * spot-number-only resource.
     */
    fun buildLabel(context: Context) = groupName?.let {
        context.getString(R.string.label_spot_number_group_name, spotNumber, it)
    } ?: context.getString(R.string.label_spot_number, spotNumber)
}
