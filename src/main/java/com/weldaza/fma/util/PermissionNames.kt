/*
 * Names the calendar and location permissions the app asks for and checks through ContextCompat
 * whether they are granted.
 */
package com.weldaza.fma.util

import android.Manifest
import android.content.Context
import android.os.Build
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionNames {

    companion object {
        fun getWriteCalendarPermission(): String {
            return Manifest.permission.WRITE_CALENDAR
        }

        fun getCalendarPermissions(): Array<String> {
            // Write comes before read. A new array is built on each call, and bookingPermissions
            // returns this same pair.
            return arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        }

        fun hasWriteCalendarPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, getWriteCalendarPermission()) == PackageManager.PERMISSION_GRANTED
        }

        fun hasFineLocationPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, getFineLocationPermission()) == PackageManager.PERMISSION_GRANTED
        }

        fun getFineLocationPermission(): String {
            return Manifest.permission.ACCESS_FINE_LOCATION
        }

        /** Permissions asked before booking: the booked class is added to the device calendar. */
        fun bookingPermissions(): Array<String> = getCalendarPermissions()

        /** True when location may be used in the background (needed by the check-in geofences). */
        fun hasBackgroundLocation(context: Context): Boolean {
            // Background location is a separate permission only from Android 10 (Q) on; below
            // that, a granted fine location permission counts.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            } else {
                getFineLocationPermission()
            }
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
}
