/*
 * Builds the empty state shown when no pass is available, using fixed localized title and message
 * strings.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import com.weldaza.fma.feature.profile.presentation.EmptyScheduleState
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.properrideshop.R

fun PassAvailability.NotAvailable.toUnavailableState(
    buyEnabled: Boolean,
    context: Context
): EmptyScheduleState {
    return EmptyScheduleState(
        title = context.getString(R.string.passes_unavailable_title),
        description = context.getString(R.string.passes_unavailable_message),
        action = if (buyEnabled) {
            ProfileAction.LabelAction(context.getString(R.string.buy))
        } else {
            ProfileAction.NoLabelAction
        }
    )
}
