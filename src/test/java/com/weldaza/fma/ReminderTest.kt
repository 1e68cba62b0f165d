package com.weldaza.fma

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.model.Visit
import com.weldaza.properrideshop.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VisitKind
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.TimeZone

/** The reminders run outside the screens: Robolectric's alarm and notification managers play the device's part. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    /**
     * Read when the test is built, before setUp changes it, so tearDown can put the device's zone
     * back.
     */
    private val deviceZone = TimeZone.getDefault()

    /** The member's phone keeps the studio's time, as at the studio: a session earlier today is one it no longer offers. */
    @Before
    fun setUp() = TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))

    @After
    fun tearDown() = TimeZone.setDefault(deviceZone)

    /** Check-in reminder: the member lets the app use their location in the background; at the app's start their next
     *  class gets an alarm the studio's self-check-in minutes before it starts, whose notification names the class and
     *  opens the app, which goes on to the main screen's Home with the visit. */
    @Test
    fun nextClassGetsACheckInReminder() {
        AppDriver().use { app ->
            shadowOf(app.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            val state = app.backend.state
            val studio = state.studios.first()
            // The next class is the earliest class visit still ahead by the studio's clock; one
            // earlier today is past.
            val next = state.activeVisitsOf(state.userByEmail("alex@example.com")!!.identityUserId)
                .filter { it.kind == VisitKind.CLASS && it.start.isAfter(LocalDateTime.now(studio.zoneId)) }.minBy { it.start }
            val main = app.startSignedIn()
            // Minutes before the class; were it 15, a class at 18:00 would get its alarm at 17:45,
            // studio time.
            val before = (studio.settings["self_check_in_alarm_min"] as Int).toLong()
            // Alarms trigger at an absolute epoch time, so the studio's local start is converted
            // in the studio's zone.
            val at = next.start.minusMinutes(before).atZone(studio.zoneId).toInstant().toEpochMilli()
            val alarms = shadowOf(main.application.getSystemService(AlarmManager::class.java))
            // Matched on the exact trigger time; the error lists the times that were scheduled.
            val alarm = app.await { alarms.scheduledAlarms.firstOrNull { it.triggerAtMs == at } }
                ?: error("No alarm at $at: " + alarms.scheduledAlarms.map { it.triggerAtMs })

            val opened = app.notificationOpens(alarm, main.getString(R.string.visit_check_in_notification_message, next.name))
            assertEquals(BottomNavigationActivity::class.java.name, opened.component?.className)
            // The visit travels in the opened intent under this extra's key.
            val visit = opened.extras?.getParcelable<Visit>("AlarmReceiver.EXTRA_VISIT_CHECK_IN")
            assertEquals(next.id to next.name, visit?.id to visit?.name)
            val home = app.start(opened)
            assertNotNull(app.await { homeTexts(home).takeIf { next.name in it } })
        }
    }

    /** Review reminder: with the calendar reminder setting on, the member books a personal training session on the
     *  appointment screen; an alarm is set five minutes after it ends, whose notification opens the app on the
     *  session's review in their schedule. Cancelling the session on its details cancels the alarm. */
    @Test
    fun bookedAppointmentGetsAReviewReminderCancelledWithIt() {
        AppDriver().use { app ->
            PreferenceManager.getDefaultSharedPreferences(app.application).edit()
                .putString(app.application.getString(R.string.preference_key_calendar_reminder), "15").apply()
            // The v2 flag picks the appointment details screen that offers "Cancel booking".
            FirebaseRemoteConfig.getInstance().setValue("android_enable_v2_appointment_detail", "true")
            val state = app.backend.state
            val alex = state.userByEmail("alex@example.com")!!
            // Without family, "Booking for" names the signed-in member (with family, the member picked)
            alex.relatedUserIds.clear()
            val main = app.startSignedIn()
            app.selectTab(main, R.id.book_nav)
            app.awaitShown(main, "Rhythm Ride")
            app.tapUntil(main, "Appointments") { AppDriver.texts(main.window.decorView).takeIf { "Personal Training 60" in it } }
            app.tapWhenShown(main, "Personal Training 60")
            // The 9:00 AM slot; the label's end time varies with the session's length.
            app.tapWhenShown(main, app.await { AppDriver.texts(main.window.decorView).firstOrNull { it.startsWith("9:00 AM - ") } }!!)
            val texts = app.awaitShown(main, "Appointment notes")
            // The booking's member name comes right after its "Booking for" label.
            assertEquals("Alex", texts[texts.indexOf(main.getString(R.string.booking_for_user)) + 1])
            assertTrue(AppDriver.tap(main.window.decorView, "Book"))
            val booked = main.getString(R.string.appointment_booked_exclamation)
            val dialog = app.await { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && booked in AppDriver.texts(it.window!!.decorView) } }!!
            assertTrue(AppDriver.tap(dialog.window!!.decorView, main.getString(R.string.dismiss)))
            // The session just booked is the last of the member's active visits.
            val session = state.activeVisitsOf(alex.identityUserId).last()
            // The app books the session's times in the device's time zone
            val at = session.end.plusMinutes(5).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))
            val alarm = app.await { alarms.scheduledAlarms.firstOrNull { it.triggerAtMs == at } }
                ?: error("No alarm at $at: " + alarms.scheduledAlarms.map { it.triggerAtMs })

            val link = app.notificationOpens(alarm, main.getString(R.string.review_notification_message, state.studio(session.gymId)!!.name))
            // The device opens the review link in the app screen that handles it
            val handler = app.application.packageManager.resolveActivity(link, 0)!!.activityInfo
            val schedule = app.start(Intent(link).setClassName(handler.packageName, handler.name))
            // The splash screen and the schedule both load before the review shows, hence the
            // longer wait.
            val review = app.await(30_000) {
                ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.rate_review_rating_bar) != null }
            } as AlertDialog? ?: error("No review on " + AppDriver.texts(schedule.window.decorView))
            assertTrue(AppDriver.texts(review.window!!.decorView).toString(), session.name in AppDriver.texts(review.window!!.decorView))

            // The review is dismissed so the schedule's row can be tapped.
            review.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            app.tapWhenShown(schedule, session.name)
            val details = app.start(app.nextStarted(schedule)!!)
            // The device has one alarm service, where Robolectric gives each screen an alarm manager of its own
            Shadow.extract<ShadowContextImpl>(details.baseContext).setSystemService(Context.ALARM_SERVICE, main.getSystemService(AlarmManager::class.java))
            app.awaitShown(details, "Cancel booking")
            assertTrue(AppDriver.tap(details.window.decorView, "Cancel booking"))
            app.answerDialog()
            assertNotNull(app.await { session.cancelled.takeIf { it } })
            // Cancelling is done once no alarm is left at the review's time.
            assertNotNull(app.await { alarms.scheduledAlarms.none { it.triggerAtMs == at }.takeIf { it } })
        }
    }

    /** The device's part once [alarm] goes off: its own PendingIntent delivers its intent (to AlarmReceiver); the
     *  notification that posts, shown with [text], is tapped and opens the splash screen; what that goes on to. */
    private fun AppDriver.notificationOpens(alarm: ScheduledAlarm, text: String): Intent {
        // Sending the alarm's own PendingIntent stands for the alarm going off.
        alarm.operation!!.send()
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        val shown = await { notifications.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT) == text } }
            ?: error("No notification \"$text\": " + notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT) })
        val splash = start(shadowOf(shown.contentIntent).savedIntent)
        // Answers the dialog the splash screen shows before it goes on.
        answerDialog()
        return nextStarted(splash, 30_000) ?: error("The splash screen opened nothing")
    }
}
