package com.weldaza.fma.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionNames {

    companion object {
        fun getWriteCalendarPermission(): String {
            return Manifest.permission.WRITE_CALENDAR
        }

        fun getCalendarPermissions(): Array<String> {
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
    }
}
