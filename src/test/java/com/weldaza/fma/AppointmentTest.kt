/*
 * Drives the app through AppDriver against its backend state to book and cancel appointments and
 * to book workshops. Each test prepares the backend state, starts the app signed in, taps through
 * the screens and waits for text to show. It then checks the backend's visits, or the dialog
 * shown. AppDriver.use closes the driver even when an assertion fails.
 */
package com.weldaza.fma

import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.OwnedPass
import stubs.backend.VisitKind
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class AppointmentTest {

    /** B9: the Appointments tab lists the session types; Personal Training 60 shows the trainer's free times of the
     *  week, the day of the member's booked session split around it; the later part is booked from 11:00. */
    @Test
    fun memberBooksAnAppointmentFromTheTrainersFreeTimes() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            app.selectTab(main, R.id.book_nav)
            app.awaitShown(main, "Rhythm Ride")
            // The block gives null until "Personal Training 60" is on screen, which tells this
            // step that the Appointments list has loaded.
            app.tapUntil(main, "Appointments") { AppDriver.texts(main.window.decorView).takeIf { "Personal Training 60" in it } }
            app.tapWhenShown(main, "Personal Training 60")
            // Time slots are the texts holding " - "; await gives null if none show in time, and
            // the !! then fails the test.
            val slots = app.await { AppDriver.texts(main.window.decorView).filter { " - " in it }.takeIf { it.isNotEmpty() } }!!
            // Each slot loses its last word, then windowed(2) pairs neighbours; with slots A,
            // "9:00 AM - 10:00 AM …", "11:00 AM - 5:00 PM …", the pair is found at index 1, so
            // split + 1 is the 11:00 slot.
            val split = slots.map { it.substringBeforeLast(' ') }.windowed(2).indexOf(listOf("9:00 AM - 10:00 AM", "11:00 AM - 5:00 PM"))
            assertTrue(slots.toString(), slots.size > 1 && split >= 0)

            val alex = app.backend.state.userByEmail("alex@example.com")!!
            // The count before booking, so the check below needs exactly one new active visit.
            val booked = app.backend.state.activeVisitsOf(alex.identityUserId).size
            app.tapWhenShown(main, slots[split + 1])
            app.awaitShown(main, "Appointment notes")
            assertTrue(AppDriver.tap(main.window.decorView, "Book"))
            val title = main.getString(R.string.appointment_booked_exclamation)
            // The booking dialog is found among all shown dialogs by its title text, not simply as
            // the latest one.
            val dialog = app.await { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && title in AppDriver.texts(it.window!!.decorView) } }
            val shown = AppDriver.texts(dialog!!.window!!.decorView)
            assertTrue(shown.toString(), main.getString(R.string.appointment_book_success, "Personal Training 60") in shown)
            // The new appointment is taken to be the last active visit, and its kind, staff id and
            // 11:00 start are compared as one Triple.
            val visit = app.backend.state.activeVisitsOf(alex.identityUserId).last()
            assertEquals(booked + 1, app.backend.state.activeVisitsOf(alex.identityUserId).size)
            assertEquals(Triple(VisitKind.APPOINTMENT, 203L, LocalTime.of(11, 0)), Triple(visit.kind, visit.staffId, visit.start.toLocalTime()))
        }
    }

    /** B10: the member's next visit is their personal training session; Home's card cancels it once the member confirms. */
    @Test
    fun memberCancelsTheirNextAppointmentFromHome() {
        AppDriver().use { app ->
            val state = app.backend.state
            val alex = state.userByEmail("alex@example.com")!!
            val now = LocalDateTime.now(state.studios.first().zoneId)
            // Cancelling Alex's future class visits before the app starts leaves the appointment
            // as the next visit that Home shows.
            state.visits.filter { it.identityUserId == alex.identityUserId && it.kind == VisitKind.CLASS && it.start.isAfter(now) }.forEach { it.cancelled = true }
            val appointment = state.visits.first { it.identityUserId == alex.identityUserId && it.kind == VisitKind.APPOINTMENT }
            val main = app.startSignedIn()
            app.await { homeTexts(main).takeIf { "Personal Training 60" in it && "Cancel" in it } } ?: error("No appointment card: " + homeTexts(main))
            app.tapWhenShown(main, "Cancel")
            val message = main.getString(R.string.cancel_visit_message)
            assertNotNull(app.await { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && message in AppDriver.texts(it.window!!.decorView) } })
            app.answerDialog()
            // The flag flips only once the app has sent the cancel; ?: false turns a timeout into
            // a failed assertion.
            assertTrue(app.await { appointment.cancelled.takeIf { it } } ?: false)
        }
    }

    /** B11: the Workshops tab lists the studio's workshops; a member whose workshop pass covers one books it there. */
    @Test
    fun memberBooksAWorkshopFromTheWorkshopsTab() {
        AppDriver().use { app ->
            val state = app.backend.state
            val alex = state.userByEmail("alex@example.com")!!
            val today = LocalDate.now(state.studios.first().zoneId)
            // The pass added here, dated from today to 60 days on, is what lets the booking below
            // go through.
            state.passes += OwnedPass(6101, alex.identityUserId, 5006, 1, today, today.plusDays(60), today.atStartOfDay(), 7101)
            val main = app.startSignedIn()
            app.selectTab(main, R.id.book_nav)
            app.awaitShown(main, "Rhythm Ride")
            val workshops = listOf("Bike Maintenance Workshop", "Climbing Technique Clinic")
            // Waiting until Rhythm Ride is gone as well ensures that the list has switched from
            // classes to workshops.
            app.tapUntil(main, "Workshops") { AppDriver.texts(main.window.decorView).takeIf { it.containsAll(workshops) && "Rhythm Ride" !in it } }
            app.tapWhenShown(main, workshops.first())
            app.tapWhenShown(main, "Book your spot")
            app.tapWhenShown(main, "5")
            // The booking counts only once an active visit named after the first workshop appears
            // in the backend.
            assertNotNull(app.await { state.activeVisitsOf(alex.identityUserId).firstOrNull { it.name == workshops.first() } })
        }
    }

    /** B11 without workshops: the Workshops tab of a studio that has none says that none are available. */
    @Test
    fun workshopsTabOfAStudioWithoutWorkshopsSaysSo() {
        AppDriver().use { app ->
            app.backend.state.classes.removeAll { it.programId == 13 }
            val main = app.startSignedIn()
            app.selectTab(main, R.id.book_nav)
            app.awaitShown(main, "Rhythm Ride")
            val none = main.getString(R.string.no_classes_available)
            // The empty message must show, and Rhythm Ride must be gone, so the message belongs to
            // the Workshops tab.
            app.tapUntil(main, "Workshops") { AppDriver.texts(main.window.decorView).takeIf { none in it && "Rhythm Ride" !in it } }
        }
    }
}
