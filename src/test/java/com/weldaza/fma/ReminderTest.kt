package com.weldaza.fma

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.model.Visit
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import stubs.backend.VisitKind
import java.time.LocalDateTime

/** The reminders run outside the screens: Robolectric's alarm and notification managers play the device's part. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    /** Check-in reminder: the member lets the app use their location in the background; at the app's start their next
     *  class gets an alarm the studio's self-check-in minutes before it starts, whose notification names the class and
     *  opens the app, which goes on to the main screen with the visit. */
    @Test
    fun nextClassGetsACheckInReminder() {
        AppDriver().use { app ->
            shadowOf(app.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            val state = app.backend.state
            val studio = state.studios.first()
            val next = state.activeVisitsOf(state.userByEmail("alex@example.com")!!.identityUserId)
                .filter { it.kind == VisitKind.CLASS && it.start.isAfter(LocalDateTime.now(studio.zoneId)) }.minBy { it.start }
            val main = app.startSignedIn()
            val before = (studio.settings["self_check_in_alarm_min"] as Int).toLong()
            val at = next.start.minusMinutes(before).atZone(studio.zoneId).toInstant().toEpochMilli()
            val alarms = shadowOf(main.application.getSystemService(AlarmManager::class.java))
            val alarm = app.await { alarms.scheduledAlarms.firstOrNull { it.triggerAtMs == at } }
                ?: error("No alarm at $at: " + alarms.scheduledAlarms.map { it.triggerAtMs })

            val opened = app.notificationOpens(alarm, main.getString(R.string.visit_check_in_notification_message, next.name))
            assertEquals(BottomNavigationActivity::class.java.name, opened.component?.className)
            val visit = opened.extras?.getParcelable<Visit>("AlarmReceiver.EXTRA_VISIT_CHECK_IN")
            assertEquals(next.id to next.name, visit?.id to visit?.name)
        }
    }

    /** The device's part once [alarm] goes off: its own PendingIntent delivers its intent (to AlarmReceiver); the
     *  notification that posts, shown with [text], is tapped and opens the splash screen; what that goes on to. */
    private fun AppDriver.notificationOpens(alarm: ScheduledAlarm, text: String): Intent {
        alarm.operation!!.send()
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        val shown = await { notifications.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT) == text } }
            ?: error("No notification \"$text\": " + notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT) })
        val splash = start(shadowOf(shown.contentIntent).savedIntent)
        answerDialog()
        return nextStarted(splash, 30_000) ?: error("The splash screen opened nothing")
    }
}
