package com.weldaza.fma

import android.Manifest
import android.content.Intent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.weldaza.fma.feature.buy.BuyServicesActivity
import com.weldaza.fma.feature.staff.StaffActivity
import com.weldaza.properrideshop.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ClassScheduleTest {

    /** B1, B2: the Book tab shows the studio's class schedule of the day. */
    @Test
    fun bookTabShowsTheClassSchedule() {
        AppDriver().use { app ->
            val main = app.startAtTab(R.id.book_nav)
            val classes = listOf("Rhythm Ride", "Power Hour", "Climb & Sprint")
            // Passes as soon as any two of the three class names show.
            val shown = app.await { AppDriver.texts(main.window.decorView).takeIf { texts -> classes.count { it in texts } >= 2 } }
            assertNotNull(AppDriver.texts(main.window.decorView).toString(), shown)
            assertTrue(shown.toString(), shown!!.any { it in listOf("Maya Chen", "Diego Alvarez", "Priya Natarajan") })
            // A schedule row's spots read "Studio … spots left".
            assertTrue(shown.toString(), shown.any { it.startsWith("Studio ") && it.endsWith("spots left") })
        }
    }

    /** B3: a class of the schedule opens its details: its instructor, studio, description and spots left. */
    @Test
    fun classOpensItsDetails() {
        AppDriver().use { app ->
            val main = app.startAtTab(R.id.book_nav)
            val name = app.openFirstClass(main)
            val shown = AppDriver.texts(main.window.decorView)
            assertTrue(shown.toString(), shown.containsAll(listOf(instructors.getValue(name), "Proper Ride Shop Downtown", "Book now")))
            assertTrue(shown.toString(), shown.any { it.endsWith("spots left") })
        }
    }

    /** B8: a class's Share hands other apps a text naming the class and its studio. */
    @Test
    fun classIsSharedAsText() {
        AppDriver().use { app ->
            val main = app.startAtTab(R.id.book_nav)
            val name = app.openFirstClass(main)
            // Share sits in whichever toolbar holds the item, so that toolbar is found before its
            // menu action is run.
            toolbarWith(main.window.decorView, R.id.share)!!.menu.performIdentifierAction(R.id.share, 0)
            // Sharing goes through a chooser, whose intent carries the send intent in
            // EXTRA_INTENT.
            val shared = app.nextStarted(main)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
            val text = shared.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
            // Only the start is checked; the text goes on with the class's time.
            assertTrue(text, text.startsWith("Check out $name at Proper Ride Shop Downtown on "))
        }
    }

    /** B8: a booked class is added to the calendar the member picks, as an event of the class. */
    @Test
    fun bookedClassIsAddedToTheCalendar() {
        AppDriver().use { app ->
            assertEquals(4L to "Rhythm Ride - Alex", app.addRhythmRideToTheCalendar())
        }
    }

    /** B8 for a member without family: the event bears the class's name alone. */
    @Test
    fun bookedClassOfAMemberWithoutFamilyIsAddedUnderItsName() {
        AppDriver().use { app ->
            app.backend.state.userByEmail("alex@example.com")!!.relatedUserIds.clear()
            assertEquals(4L to "Rhythm Ride", app.addRhythmRideToTheCalendar())
        }
    }

    /** Books spot 5 of the Rhythm Ride a week out and adds it to the device's second calendar (Work): the event's
     *  calendar and title. */
    private fun AppDriver.addRhythmRideToTheCalendar(): Pair<Long, String> {
        // Granting calendar access up front keeps the app from asking for it.
        shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Registers DeviceCalendar under the calendar authority, so the app's calendar queries and
        // inserts reach it.
        Robolectric.buildContentProvider(DeviceCalendar::class.java).create("com.android.calendar")
        val main = openClassAWeekOut("Rhythm Ride")
        // The booking confirmation is dismissed before the toolbar is used.
        assertTrue(AppDriver.tap(bookSpotFive(main), "Dismiss"))
        // Add to calendar becomes visible only after booking, so its visibility is awaited.
        val toolbar = await { toolbarWith(main.window.decorView, R.id.add_to_calendar)?.takeIf { it.menu.findItem(R.id.add_to_calendar).isVisible } }
        toolbar!!.menu.performIdentifierAction(R.id.add_to_calendar, 0)
        // The calendar chooser is the showing AlertDialog that has a list.
        val chooser = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing && it.listView != null } }!!
        // Position 1 is the second calendar row, id 4.
        chooser.listView.performItemClick(null, 1, 1)
        awaitShown(main, main.getString(R.string.calendar_added_success))
        // single() fails if the app inserted no event or more than one.
        val event = shadowOf(application.contentResolver).insertStatements.single().contentValues
        return event.getAsLong("calendar_id") to event.getAsString("title")
    }

    /** B6's Fitmetrix: at a studio that books through Fitmetrix, Book opens Fitmetrix's page for the class and the member. */
    @Test
    fun fitmetrixStudioBooksThroughFitmetrix() {
        AppDriver().use { app ->
            app.backend.state.studios.first { it.gymId == 7102L }.settings["fitmetrix_enabled"] = true
            val main = app.openClassAWeekOut("Rhythm Ride", app.startSignedIn("Proper Ride Shop Riverside").also { app.selectTab(it, R.id.book_nav) })
            app.tapWhenShown(main, "Book now")
            val page = app.nextStarted(main)?.data ?: error("Nothing opened: " + AppDriver.texts(main.window.decorView))
            // The query is cleared so the page address is compared apart from its parameters,
            // which the next line checks.
            assertEquals("https://fitmetrix.studio.example/7102/reserve", page.buildUpon().clearQuery().build().toString())
            assertEquals("11" to "100015", page.getQueryParameter("classType") to page.getQueryParameter("client"))
        }
    }

    /** T1: the instructor of a class opens their profile with their bio. */
    @Test
    fun instructorOpensTheirBio() {
        AppDriver().use { app ->
            val main = app.startAtTab(R.id.book_nav)
            val instructor = instructors.getValue(app.openFirstClass(main))
            // The overlay over the instructor opens their profile screen.
            main.findViewById<View>(R.id.bookingOverlay).performClick()
            val staff = app.start(app.nextStarted(main)!!)
            assertEquals(StaffActivity::class.java, staff.javaClass)
            // The bio awaited belongs to the staff member whose full name is the class's
            // instructor.
            app.awaitShown(staff, app.backend.state.staff.first { "${it.firstName} ${it.lastName}" == instructor }.bio)
        }
    }

    /** B4: a signed-in member opens a Rhythm Ride a week out, which their class pack covers, picks a spot and is booked;
     *  the class then shows their spot. */
    @Test
    fun memberBooksAClassTheirPassCovers() {
        AppDriver().use { app ->
            val alex = app.backend.state.userByEmail("alex@example.com")!!
            val booked = app.backend.state.activeVisitsOf(alex.identityUserId).size
            val main = app.openClassAWeekOut("Rhythm Ride")
            assertTrue(AppDriver.tap(app.bookSpotFive(main), "Dismiss"))
            assertEquals(booked + 1, app.backend.state.activeVisitsOf(alex.identityUserId).size)
            app.awaitShown(main, "Spot 5")
        }
    }

    /** B4's several dates: at a studio without Pick-a-Spot, "Book for multiple" repeats the class weekly up to the
     *  end date picked, and Book class books the member on each of those dates. */
    @Test
    fun memberBooksAClassOnSeveralDates() {
        AppDriver().use { app ->
            val state = app.backend.state
            val alex = state.userByEmail("alex@example.com")!!
            // The stand-in's schedule runs a week: the studio's rides get the week after too
            val rides = state.classes.filter { it.gymId == 7102L && it.name == "Rhythm Ride" }
            // Copies only rides with no ride a week later, with ids from 99_100 upward. Three such
            // rides get 99100, 99101 and 99102.
            state.classes += rides.filter { ride -> rides.none { it.start == ride.start.plusWeeks(1) } }
                .mapIndexed { i, ride -> ride.copy(id = 99_100L + i, start = ride.start.plusWeeks(1)) }
            val booked = state.activeVisitsOf(alex.identityUserId).size
            val main = app.openClassAWeekOut("Rhythm Ride", app.startSignedIn("Proper Ride Shop Riverside").also { app.selectTab(it, R.id.book_nav) })
            app.tapWhenShown(main, main.getString(R.string.action_book_multiple))
            // Waits until the reservation list has 5 rows.
            val dates = app.await { main.findViewById<ListView>(R.id.class_reservation_list)?.takeIf { it.count == 5 } }!!
            // Row 3 opens the date picker the next line waits for.
            dates.performItemClick(null, 3, 3)
            val picker = app.await { main.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull { it.isResumed } }!!
            // The picker starts on the class's day; the range is picked from there to a week later
            val classDay = (picker.selection as androidx.core.util.Pair<*, *>).first as Long
            // The picker's private dateSelector field is read by reflection, so the dates can be
            // selected without tapping the calendar grid.
            val range = MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker) as DateSelector<*>
            // Selects the start and then the end, 7 days apart. With the class day at D ms, the
            // end is D + 604,800,000.
            listOf(classDay, classDay + TimeUnit.DAYS.toMillis(7)).forEach { range.select(it) }
            picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            app.tapWhenShown(main, main.getString(R.string.book_class))
            // Two new visits: the class day and the same class a week later.
            val visits = app.await { state.activeVisitsOf(alex.identityUserId).takeIf { it.size == booked + 2 } }
            assertNotNull(AppDriver.texts(main.window.decorView).toString(), visits)
            assertNotNull(app.await { dialogShowing(main.getString(R.string.booking_summary)) })
        }
    }

    /** B4's pass check: a class none of the member's passes covers sends them to buy one. */
    @Test
    fun classNoPassCoversLeadsToBuying() {
        AppDriver().use { app ->
            val main = app.openClassAWeekOut("Power Hour")
            app.tapWhenShown(main, "Book your spot")
            val next = app.nextStarted(main) ?: error("Booking opened nothing: " + AppDriver.texts(main.window.decorView))
            assertEquals(BuyServicesActivity::class.java.name, next.component!!.className)
        }
    }

    /** P3: a member whose profile lacks a field the studio requires is not booked, but asked to call the studio. */
    @Test
    fun incompleteProfileIsAskedToCallTheStudio() {
        AppDriver().use { app ->
            val alex = app.backend.state.userByEmail("alex@example.com")!!
            // A blank phone leaves the profile without a field the studio requires.
            alex.phone = ""
            val booked = app.backend.state.activeVisitsOf(alex.identityUserId).size
            val main = app.openClassAWeekOut("Rhythm Ride")
            app.tapWhenShown(main, "Book your spot")
            app.tapWhenShown(main, "5")
            val title = main.getString(R.string.call_to_complete_profile_title)
            val call = app.await { dialogShowing(title) } ?: error("No \"$title\": " + AppDriver.texts(main.window.decorView))
            assertTrue(AppDriver.texts(call).toString(), AppDriver.texts(call).any { "(415) 555-0101" in it })
            // Answering the dialog starts the dial screen with the studio's number.
            app.answerDialog()
            val dial = app.nextStarted(main)!!
            assertEquals(Intent.ACTION_DIAL to "tel", dial.action to dial.data?.scheme)
            // Asking to call must not book anything.
            assertEquals(booked, app.backend.state.activeVisitsOf(alex.identityUserId).size)
        }
    }

    /** B5: the member books a Rhythm Ride a week out, then cancels it; once confirmed the class can be booked again. */
    @Test
    fun memberCancelsABooking() {
        AppDriver().use { app ->
            val alex = app.backend.state.userByEmail("alex@example.com")!!
            val booked = app.backend.state.activeVisitsOf(alex.identityUserId).size
            val main = app.openClassAWeekOut("Rhythm Ride")
            assertTrue(AppDriver.tap(app.bookSpotFive(main), "Dismiss"))
            // Taps Cancel until the confirmation dialog shows, as the screen may not answer at
            // first.
            val confirmation = app.tapUntil(main, "Cancel") { dialogShowing("Cancel booking") }
            // The dialog's button may be a view or a Compose element.
            assertTrue(AppDriver.click(confirmation, "Cancel booking") || AppDriver.tap(confirmation, "Cancel booking"))
            app.awaitShown(main, "Book your spot")
            assertEquals(booked, app.backend.state.activeVisitsOf(alex.identityUserId).size)
        }
    }

    /** B5's waitlist: a full Climb & Sprint a week out is joined on its waitlist, first in line, then left again. */
    @Test
    fun memberJoinsAndLeavesAWaitlist() {
        AppDriver().use { app ->
            val alex = app.backend.state.userByEmail("alex@example.com")!!
            // Waitlist entries are counted before joining, so joining adds exactly one and leaving
            // removes it.
            val waiting = app.backend.state.waitlist.count { it.identityUserId == alex.identityUserId }
            val main = app.openClassAWeekOut("Climb & Sprint")
            app.tapWhenShown(main, "Join waitlist")
            assertNotNull(app.await { app.backend.state.waitlist.count { it.identityUserId == alex.identityUserId }.takeIf { it == waiting + 1 } })
            app.awaitShown(main, "Waitlist position 1")
            app.tapWhenShown(main, "Leave waitlist")
            app.answerDialog()
            assertNotNull(app.await { app.backend.state.waitlist.count { it.identityUserId == alex.identityUserId }.takeIf { it == waiting } })
        }
    }

    /** F1: from a class's details, the member opens who is booked and switches to their child, whose pass covers the
     *  class: booking it books the child. */
    @Test
    fun memberSwitchesToAFamilyMember() {
        AppDriver().use { app ->
            val jamie = app.backend.state.userByEmail("jamie.morgan@example.com")!!
            val main = app.switchToJamie(app.openClassAWeekOut("Power Hour"))
            app.tapWhenShown(main, "Book now")
            app.tapWhenShown(main, "5")
            assertNotNull(AppDriver.texts(main.window.decorView).toString(),
                app.await { app.backend.state.activeVisitsOf(jamie.identityUserId).takeIf { it.isNotEmpty() } })
        }
    }

    /** F1 at a studio without Pick-a-Spot (Riverside): the member, whom no pass covers for a Power Hour, switches it to
     *  their child, whose pass does: Book now books the child, not the member. */
    @Test
    fun memberBooksAFamilyMemberWithoutPickASpot() {
        AppDriver().use { app ->
            val (alex, jamie) = listOf("alex@example.com", "jamie.morgan@example.com").map { app.backend.state.userByEmail(it)!! }
            val booked = app.backend.state.activeVisitsOf(alex.identityUserId).size
            val main = app.switchToJamie(app.openClassAWeekOut("Power Hour", app.startSignedIn("Proper Ride Shop Riverside").also { app.selectTab(it, R.id.book_nav) }))
            app.tapWhenShown(main, "Book now")
            assertNotNull(AppDriver.texts(main.window.decorView).toString(),
                app.await { app.backend.state.activeVisitsOf(jamie.identityUserId).takeIf { it.isNotEmpty() } })
            assertEquals(booked, app.backend.state.activeVisitsOf(alex.identityUserId).size)
        }
    }

    /** On an opened class: opens who is booked and switches to the member's child Jamie; the class once "Booking for"
     *  names him and the details have loaded again for him ("Book now" shows for either of them): no spinner on two
     *  checks in a row, as the reload's spinner shows a frame after the switch. */
    private fun AppDriver.switchToJamie(main: FragmentActivity): FragmentActivity {
        tapWhenShown(main, "Alex")
        tapWhenShown(main, "Jamie Morgan")
        // Counts consecutive settled checks. Any check that fails resets the count to 0.
        var settled = 0
        assertNotNull(AppDriver.texts(main.window.decorView).toString(), await {
            val shown = AppDriver.texts(main.window.decorView)
            // A single check could land in the frame before the reload's spinner shows; two in a
            // row rule that out.
            settled = if ("Booking for" in shown && "Jamie" in shown && spinners(main.window.decorView).none { it.isShown }) settled + 1 else 0
            shown.takeIf { settled == 2 }
        })
        return main
    }

    /**
     * Collects every ProgressBar in the tree, whether shown or not; callers filter by isShown.
     */
    private fun spinners(view: View): List<ProgressBar> = listOfNotNull(view as? ProgressBar) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { spinners(group.getChildAt(it)) } } ?: emptyList())

    /** On an opened class: books it with spot 5 of Pick-a-Spot; the booking confirmation's view. */
    private fun AppDriver.bookSpotFive(main: FragmentActivity): View {
        tapWhenShown(main, "Book your spot")
        tapWhenShown(main, "5")
        val booked = main.getString(R.string.class_booked_exclamation)
        return await { dialogShowing(booked) } ?: error("No \"$booked\": " + AppDriver.texts(main.window.decorView))
    }

    /** The view of the dialog showing [text], if one does. */
    private fun dialogShowing(text: String): View? = ShadowDialog.getShownDialogs()
        .filter { it.isShowing }.map { it.window!!.decorView }.firstOrNull { text in AppDriver.texts(it) }

    /** Signed in unless [main] is given, the Book tab, and the class [name] of the schedule's last day opened. */
    private fun AppDriver.openClassAWeekOut(name: String, main: FragmentActivity = startSignedIn().also { selectTab(it, R.id.book_nav) }): FragmentActivity {
        val schedule = await { scheduleList(main.window.decorView) }!!
        // The list may refresh under the first scroll or tap: scroll and tap again until the class opens
        await {
            // "<name> with " shows only on the class's details, so it ends the wait.
            if (AppDriver.texts(main.window.decorView).any { it.startsWith("$name with ") }) return@await true
            // The last item is the schedule's last day.
            val last = schedule.adapter!!.itemCount - 1
            // Scrolls to the last day before looking for the class, and looks again on the next
            // poll.
            if ((schedule.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() != last) {
                schedule.scrollToPosition(last)
                return@await null
            }
            // The last match on screen is taken, i.e. the class lowest in the list.
            var target: View = textViews(schedule, name).lastOrNull() ?: return@await null
            // The name's TextView need not be clickable, so the click goes to its nearest
            // clickable ancestor.
            while (!target.isClickable) target = target.parent as View
            target.performClick()
            // Yields null even after a click, so the wait ends only when the details show.
            null
        } ?: error("$name did not open: " + AppDriver.texts(main.window.decorView))
        return main
    }

    private val instructors = mapOf("Rhythm Ride" to "Maya Chen", "Power Hour" to "Diego Alvarez", "Climb & Sprint" to "Priya Natarajan")

    /** Opens the Rhythm Ride of the schedule's last day, which has not started at any time of today; its name, once its details show. */
    private fun AppDriver.openFirstClass(main: FragmentActivity): String {
        openClassAWeekOut("Rhythm Ride", main)
        // Waits for the class's details heading before returning.
        awaitShown(main, "Rhythm Ride with Maya: ")
        return "Rhythm Ride"
    }

    /** The innermost list that shows classes. */
    private fun scheduleList(view: View): RecyclerView? =
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { scheduleList(group.getChildAt(it)) } }
            ?: (view as? RecyclerView)?.takeIf { textViews(it, "Power Hour").isNotEmpty() }

    /**
     * Only views that are shown and whose whole text equals [text] match.
     */
    private fun textViews(view: View, text: String): List<TextView> =
        listOfNotNull((view as? TextView)?.takeIf { it.isShown && it.text.toString() == text }) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { textViews(group.getChildAt(it), text) } } ?: emptyList())

    /** The device's calendar provider: two calendars, and an id for each row the app inserts. */
    class DeviceCalendar : ContentProvider() {
        override fun onCreate() = true
        // Ignores the query's arguments and always returns the same two rows in this order; the
        // chooser's position 1 relies on that order.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf<Any>(3L, "Personal")); addRow(arrayOf<Any>(4L, "Work")) }
        // Every insert gets id 1, whatever it holds.
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, 1)
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
