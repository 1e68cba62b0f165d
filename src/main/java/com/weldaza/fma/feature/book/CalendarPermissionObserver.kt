/*
 * Reacts to permission results, ignoring any result whose permission is not in the watched array.
 * A denied write-calendar permission leads to a follow-up read-calendar request with the rationale
 * text, and any other denial shows the session sheet. A blocked status goes back through the
 * fragment's permission check, and all other statuses do nothing.
 */
package com.weldaza.fma.feature.book

import androidx.lifecycle.Observer

import com.weldaza.properrideshop.R
import com.mindbodyonline.gatekeeper.GateKeeper
import com.mindbodyonline.gatekeeper.PermissionResult
import com.mindbodyonline.gatekeeper.PermissionStatus

class CalendarPermissionObserver(
    private val permissions: Array<String>,
    private val fragment: AppointmentDetailFragment
) : Observer<PermissionResult> {
    override fun onChanged(it: PermissionResult) {

        // takeIf returns null for an unwatched permission, so status is null and the empty else
        // branch drops the result.
        when (val status = it.takeIf { it.resultFor() in permissions }?.result) {
            is PermissionStatus.DeniedStatus -> {
                if (status.permission == "android.permission.WRITE_CALENDAR") {
                    // Write access was denied, so ask for read access with the calendar rationale
                    GateKeeper.requestPermission(
                        fragment,
                        "android.permission.READ_CALENDAR" to fragment.getString(R.string.calendar_rationale)
                    )
                } else {
                    fragment.showSessionSheet()
                }
            }
            is PermissionStatus.BlockedStatus -> fragment.checkCalendarPermission()
            else -> {
            }
        }
    }
}
