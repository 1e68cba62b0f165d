package com.weldaza.fma

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.VisitKind
import stubs.backend.VisitRecord

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /** H1: Home shows the studio's dashboard: its welcome message, What's Hot (its promo groups) and the member's upcoming classes, the booked one marked booked. */
    @Test
    fun homeShowsTheStudioDashboard() {
        AppDriver().use { app ->
            val main = app.startSignedIn()
            // Waits for the classes to load. On timeout it falls back to the texts now shown, so
            // the asserts print them.
            val texts = app.await { homeTexts(main).takeIf { "Climb & Sprint" in it } } ?: homeTexts(main)
            assertTrue(texts.toString(), texts.any { it.contains("Ride with us at Proper Ride Shop Downtown.") })
            assertTrue(texts.toString(), texts.contains("Featured"))
            // Coming up: tomorrow's Rhythm Ride, which the member booked, then the Climb & Sprint they wait for behind one
            val comingUp = texts.subList(texts.indexOf("Coming up"), texts.size)
            // The first status after a class's name belongs to that class. This relies on the
            // texts being in screen order.
            val status = { name: String -> comingUp.drop(comingUp.indexOf(name)).first { it == "Booked" || it.startsWith("Waitlist position ") } }
            assertEquals(comingUp.toString(), "Booked", status("Rhythm Ride"))
            assertEquals(comingUp.toString(), "Waitlist position 2", status("Climb & Sprint"))
        }
    }

    /** B6, H1: the member's class starts in ten minutes, within the studio's sign-in window: Home's next-visit card checks them in. */
    @Test
    fun memberChecksInFromTheNextVisitCard() {
        AppDriver().use { app ->
            val visit = app.bookRideStartingSoon()
            val main = app.startSignedIn()
            // "Check in" shows only once the next visit falls inside the sign-in window.
            app.await { homeTexts(main).takeIf { "Check in" in it } } ?: error("No check-in: " + homeTexts(main))
            app.tapWhenShown(main, "Check in")
            // Check-in must change this very visit record in the backend, so the test waits for
            // signedIn to turn true.
            assertTrue(app.await { visit.signedIn.takeIf { it } } ?: false)
        }
    }

    /** B6: the member's livestream class starts in ten minutes: Home's next-visit card opens its stream with a sign-in nonce. */
    @Test
    fun memberJoinsALivestreamFromTheNextVisitCard() {
        AppDriver().use { app ->
            app.bookRideStartingSoon(livestreamLink = "https://live.studio.example/rides/99001")
            val main = app.startSignedIn()
            app.await { homeTexts(main).takeIf { "Join live stream" in it } } ?: error("No livestream: " + homeTexts(main))
            app.tapWhenShown(main, "Join live stream")
            // The tap starts an intent whose data is the stream link.
            val stream = app.nextStarted(main)?.data ?: error("Nothing opened: " + homeTexts(main))
            // The query is cleared before comparing because the app appends the nonce to the link.
            assertEquals("https://live.studio.example/rides/99001", stream.buildUpon().clearQuery().build().toString())
            assertTrue(stream.toString(), !stream.getQueryParameter("nonce").isNullOrEmpty())
        }
    }

    /** A Rhythm Ride of the downtown studio starting in ten minutes (streamed when [livestreamLink] is given), booked
     *  for the member with their class pack; their visit. */
    private fun AppDriver.bookRideStartingSoon(livestreamLink: String? = null): VisitRecord {
        val state = backend.state
        val alex = state.userByEmail("alex@example.com")!!
        // Ten minutes ahead in the studio's own zone, cut to whole minutes. For example, 09:47:31
        // now gives 09:57.
        val start = LocalDateTime.now(state.studios.first().zoneId).plusMinutes(10).truncatedTo(ChronoUnit.MINUTES)
        // Copies an existing Rhythm Ride of studio 7101 so it keeps that class's staff. The new id
        // 99001 keeps it apart from the original.
        val soon = state.classes.first { it.gymId == 7101L && it.name == "Rhythm Ride" }
            .copy(id = 99_001, start = start, livestreamLink = livestreamLink)
        state.classes += soon
        val visit = VisitRecord(state.nextId(), alex.identityUserId, VisitKind.CLASS, 7101, soon.staffId, soon.name, soon.start, soon.end, classId = soon.id, passId = 6001)
        state.visits += visit
        // Returned so the test can watch signedIn on the record the backend holds.
        return visit
    }
}
