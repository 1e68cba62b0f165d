/*
 * Handles only permission results whose permission is in the given array, so results for any other
 * permission are dropped. A denied calendar write leads to a request for calendar read with a
 * rationale. Other denials rerun the fragment's calendar check and report that the calendar is not
 * available. Blocked results show the blocked message, and any other status does nothing.
 */
package com.weldaza.fma.feature.book

import android.Manifest
import androidx.lifecycle.Observer
import com.weldaza.properrideshop.R
import com.mindbodyonline.gatekeeper.GateKeeper
import com.mindbodyonline.gatekeeper.PermissionResult
import com.mindbodyonline.gatekeeper.PermissionStatus
import permissions.PermissionRequests

class PermissionResultObserver(private val permissions: Array<String>, private val fragment: ClassDetailFragment) : Observer<PermissionResult> {

    override fun onChanged(value: PermissionResult) {
        onPermissionResult(value)
    }

    fun onPermissionResult(permissionResult: PermissionResult) {
        permissionResult.takeIf { permissions.contains(it.permission) }?.status?.let { status ->
            when (status) {
                is PermissionStatus.DeniedStatus -> {
                    // Only a denied write triggers a second request, so a denied READ_CALENDAR
                    // goes to the else branch instead of asking again.
                    if (status.permission == Manifest.permission.WRITE_CALENDAR) {
                        GateKeeper.requestPermission(fragment, PermissionRequests.withRationale(Manifest.permission.READ_CALENDAR, fragment.getString(R.string.calendar_rationale)))
                    } else {
                        fragment.checkCalendarPermission()
                        fragment.showCalendarNotAvailable()
                    }
                }
                is PermissionStatus.BlockedStatus -> {
                    fragment.showPermissionBlocked()
                }
                else -> Unit
            }
        }
    }
}
