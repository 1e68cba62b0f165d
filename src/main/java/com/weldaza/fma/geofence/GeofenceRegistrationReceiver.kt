/*
 * Reschedules visit check-in reminder alarms when it receives its own register action. It cancels
 * every existing alarm, then stops if reminders are turned off. Otherwise it loads upcoming visits
 * on an IO coroutine and schedules one alarm for each visit that has a start time. `goAsync()`
 * keeps the broadcast open until the coroutine ends, and the `finally` block always closes it.
 * `getUpcomingVisits` comes from Koin.
 */
package com.weldaza.fma.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import app.enrollment.CredentialsManager
import app.model2.VisitDateTime
import app.model2.VisitDetails
import app.model2.VisitEntity
import com.weldaza.fma.feature.profile.domain.VisitEntityDirection
import com.weldaza.fma.feature.profile.domain.interactor.GetUpcomingVisits
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.Visit
import com.weldaza.fma.util.AlarmScheduler
import com.weldaza.properrideshop.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import params.GetVisitsParam
import java.util.Date

/**
 * Registers the check-in reminders of the user's upcoming visits: each booked visit gets an alarm shortly
 * before it starts (see [AlarmScheduler.scheduleGeofenceAlarm]). Earlier registrations are dropped first,
 * so the alarms always follow the current bookings.
 */
class GeofenceRegistrationReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Injected lazily through Koin, so it is first resolved inside the coroutine, off the main
     * thread.
     */
    private val getUpcomingVisits: GetUpcomingVisits by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // The receiver can be reached with other actions, which are ignored.
        if (intent.action != ACTION_GEOFENCE_REGISTER) {
            return
        }
        // The work outlives `onReceive`, so the longer-lived application context is captured
        // instead of the receiver's context.
        val appContext = context.applicationContext
        // Cancelling happens before the enabled check. Sending the broadcast with reminders turned
        // off therefore just clears every alarm.
        AlarmScheduler.cancelAllGeofenceAlarms(appContext)
        if (!isCheckInReminderEnabled(appContext)) {
            return
        }

        // Lets the coroutine finish after `onReceive` returns. `finish()` must be called exactly
        // once, which the `finally` below ensures.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Only the first emission of the flow is used, so this is a one-shot load of at
                // most 20 visits. Visits that `toAlarmVisit` maps to null are dropped before
                // scheduling.
                getUpcomingVisits(GetVisitsParam(pageSize = UPCOMING_VISITS_PAGE_SIZE, direction = VisitEntityDirection.UPCOMING))
                    .first()
                    .mapNotNull { it.toAlarmVisit() }
                    .forEach { AlarmScheduler.scheduleGeofenceAlarm(appContext, it) }
            } catch (e: Exception) {
                // Alarms cancelled earlier stay cancelled, and alarms scheduled before the failure
                // are kept, so a failure can leave a partial set.
                Logger.error(e, "Unable to register the check-in reminders of the upcoming visits")
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun isCheckInReminderEnabled(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Both the account-level geofencing flag and the user's preference must be true. A
        // preference that was never set counts as true.
        return CredentialsManager.getInstance(context).isGeofencingEnabled &&
            preferences.getBoolean(context.getString(R.string.preference_key_geofence), true)
    }

    private fun VisitEntity.toAlarmVisit(): Visit? {
        // Visits whose `dateTime` is not a `StartDateTime` get no alarm.
        val times = dateTime as? VisitDateTime.StartDateTime ?: return null
        // `classId` and `signedIn` come only from class visits; other visits get null and false.
        return Visit(
            id = siteVisitId,
            classId = (details as? VisitDetails.ClassVisit)?.classDetails?.classId?.toInt(),
            name = name,
            startDateTime = Date.from(times.startDateTime.toInstant()),
            endDateTime = Date.from(times.endDateTime.toInstant()),
            location = Location(
                id = location.masterLocationId.toInt(),
                name = location.locationName,
                siteId = location.siteId,
                phone = location.phoneNumber
            ),
            signedIn = (details as? VisitDetails.ClassVisit)?.classDetails?.signedIn ?: false,
            siteId = location.siteId
        )
    }

    companion object {
        /**
         * Senders must use exactly this string, or `onReceive` does nothing.
         */
        const val ACTION_GEOFENCE_REGISTER = "com.weldaza.properrideshop.GEOFENCE_REGISTER"
        private const val UPCOMING_VISITS_PAGE_SIZE = 20
    }
}
