/*
 * Drives the class-schedule and booking flow of one screen by running interactors, resolved lazily
 * through Koin, in coroutines on the owner's lifecycle scope. Every result goes through deliver,
 * which calls the listener at once or queues the call while paused or without a listener; attach
 * and resume replay the queue in order. The last loaded class is kept, so reload and the program
 * filter of later fetches use it. The user id recorded at load time lets resume ask for a reload
 * after a user switch. The companion turns repeat settings into booking dates in the studio's time
 * zone.
 */
package booking

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.classes.GetClassesParam
import app.enrollment.CredentialsManager
import app.model2.BookingStatus
import app.model2.ClassEntity
import app.model2.StaffChoice
import app.model2.VisitDateTime
import app.profile.AllowCreateSubscriberClientProfileResult
import app.result.FetchClassesResult
import com.mindbodyonline.domain.ClassTypeObject
import com.weldaza.fma.Application
import com.weldaza.fma.feature.book.classes.domain.interactor.GetClasses
import com.weldaza.fma.feature.book.domain.interactor.AddClientToClass
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.model.AddClientsToClassesResponse
import com.weldaza.fma.model.BaseMindBodyResponse
import com.weldaza.fma.model.ClassData
import com.weldaza.fma.model.ClassDescription
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.Staff
import com.weldaza.properrideshop.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import params.AddClientRequest
import java.io.IOException
import java.time.DateTimeException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.Locale

/**
 * Loads the schedule a class belongs to and books the signed-in (or selected family) user into the classes of that
 * schedule on the chosen dates. Results reach the attached [ClassBookingListener]; while paused they wait for
 * [resume].
 */
class ClassBookingPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val credentialsManager: CredentialsManager,
    listener: ClassBookingListener?,
) {

    /**
     * Callbacks run through deliver, so they may arrive later, on attach or resume, rather than
     * when the result is produced.
     */
    interface ClassBookingListener {
        fun onScheduleLoaded(response: ClassSchedule)

        fun onRequestError(e: Exception)

        fun onReloadRequested()

        fun onClassesAdded(classIDs: Array<Int>, allFree: Boolean, response: AddClientsToClassesResponse)

        fun onBookingFailed(e: Exception)

        fun onMissingBillingInfo()

        fun onMissingRequiredFields(response: AllowCreateSubscriberClientProfileResult)
    }

    /**
     * The by-delegate resolves each interactor from Koin on first use, not at construction.
     */
    private val getClasses: GetClasses by KoinJavaComponent.inject(GetClasses::class.java)
    private val addClientToClass: AddClientToClass by KoinJavaComponent.inject(AddClientToClass::class.java)
    private val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo by
        KoinJavaComponent.inject(GetSubscriberClientHasRequiredInfo::class.java)
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId by
        KoinJavaComponent.inject(GetSelectedIdentityUserId::class.java)

    private var listener: ClassBookingListener? = listener
    private var paused = false
    /**
     * Listener calls produced while paused or without a listener, kept in arrival order until
     * flush runs them.
     */
    private val pending = mutableListOf<(ClassBookingListener) -> Unit>()

    /**
     * Last class passed to loadSchedule. reload reuses it, and fetchScheduleClasses takes its
     * programId, so it also narrows booking fetches.
     */
    private var scheduledClass: ClassTypeObject? = null
    /**
     * Selected user when a schedule load last succeeded; resume compares the current user against
     * it.
     */
    private var scheduleUserId: String? = null
    /**
     * Cancelled before each new load, so a superseded load ends in CancellationException and
     * reports nothing.
     */
    private var loadJob: Job? = null
    private var bookingJob: Job? = null

    /** True from [bookClasses] until its result is known. */
    val isBookingInProgress: Boolean
        get() = bookingJob?.isActive == true

    /**
     * Replaces any previous listener and, unless paused, hands it the queued results.
     */
    fun attach(listener: ClassBookingListener) {
        this.listener = listener
        flush()
    }

    fun pause() {
        paused = true
    }

    /** Delivers what arrived while paused; asks for a reload when another user was selected meanwhile. */
    fun resume() {
        paused = false
        flush()
        // No schedule has been loaded yet, so there is no user to compare against.
        val loadedFor = scheduleUserId ?: return
        lifecycleOwner.lifecycleScope.launch {
            // A failing lookup counts as no user and never triggers a reload.
            val current = runCatching { getSelectedIdentityUserId(Unit)?.value }.getOrNull()
            // No reload is requested while a booking runs. The new id is stored before delivering,
            // so one user switch asks for one reload.
            if (current != null && current != loadedFor && !isBookingInProgress) {
                scheduleUserId = current
                deliver { it.onReloadRequested() }
            }
        }
    }

    fun reload() {
        // Does nothing until loadSchedule has run once.
        scheduledClass?.let { loadSchedule(it) }
    }

    /** Loads the classes of [classTypeObject]'s schedule for the weeks ahead and reports them as one [ClassSchedule]. */
    fun loadSchedule(classTypeObject: ClassTypeObject) {
        scheduledClass = classTypeObject
        loadJob?.cancel()
        loadJob = lifecycleOwner.lifecycleScope.launch {
            try {
                // The window starts on the chosen class's day and runs SCHEDULE_WEEKS_AHEAD (26)
                // weeks on; classes before that day are not fetched.
                val firstDay = classTypeObject.startDateTime.toLocalDate()
                val instances = fetchScheduleClasses(
                    classTypeObject.classDescriptionId,
                    firstDay,
                    firstDay.plusWeeks(SCHEDULE_WEEKS_AHEAD)
                ).filter { it.matches(classTypeObject) }
                // Recorded only after a successful fetch; a failed load leaves the previous value.
                scheduleUserId = getSelectedIdentityUserId(Unit)?.value
                val schedule = toClassSchedule(classTypeObject, instances)
                deliver { it.onScheduleLoaded(schedule) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                deliver { it.onRequestError(e) }
            }
        }
    }

    /**
     * Books the user into every class of the schedule ([classScheduleId], else [classDescriptionId]) that takes place
     * on one of [dates], after checking the profile's required fields (and the billing info, when a class has to be
     * paid for).
     */
    fun bookClasses(
        credentialsManager: CredentialsManager,
        dates: List<Date>,
        startDate: Date,
        endDate: Date,
        classDescriptionId: Int?,
        classScheduleId: Int?,
    ) {
        // A second call while one is running is ignored, with no callback.
        if (isBookingInProgress) return
        bookingJob = lifecycleOwner.lifecycleScope.launch {
            try {
                // Required profile fields are checked first, so no classes are fetched for an
                // incomplete profile.
                val requiredInfo = getSubscriberClientHasRequiredInfo(Unit)
                if (!requiredInfo.hasRequiredFields) {
                    deliver { it.onMissingRequiredFields(requiredInfo.canCreateProfile) }
                    return@launch
                }
                // The zone comes from the credentialsManager argument, which shadows the one given
                // to the constructor.
                val zoneId = zoneOf(credentialsManager)
                val first = startDate.toInstant().atZone(zoneId).toLocalDate()
                val last = endDate.toInstant().atZone(zoneId).toLocalDate()
                // Chosen dates become studio-local days. Days outside startDate–endDate are
                // dropped and duplicates merge in the sorted set: days 3, 5, 5 and 10 with range
                // 1–7 give {3, 5}.
                val days = dates.map { it.toInstant().atZone(zoneId).toLocalDate() }
                    .filter { !it.isBefore(first) && !it.isAfter(last) }
                    .toSortedSet()
                // The schedule id falls back to the description id, then to 0.
                val scheduleId = classScheduleId ?: classDescriptionId ?: 0
                val classes = if (days.isEmpty()) {
                    emptyList()
                } else {
                    // Fetches from the first to the last chosen day, then keeps only this
                    // schedule's classes that fall on a chosen day; for {3, 5} a class on day 4 is
                    // dropped. Sorting books the classes in start order.
                    fetchScheduleClasses(scheduleId, days.first(), days.last())
                        .filter { it.classDescriptionId == scheduleId.toLong() && it.localDate() in days }
                        .sortedBy { it.startDate() }
                }
                if (classes.isEmpty()) {
                    val context = KoinJavaComponent.get<Context>(Context::class.java)
                    deliver { it.onBookingFailed(IllegalStateException(context.getString(R.string.class_signup_no_classes))) }
                    return@launch
                }
                // Billing info is needed only when at least one class requires a purchase.
                val needsPayment = classes.any { it.bookabilityState is BookingStatus.PurchaseRequired }
                if (needsPayment && !requiredInfo.hasBillingInfo) {
                    deliver { it.onMissingBillingInfo() }
                    return@launch
                }
                // Classes are booked one at a time. A failure is recorded as its message, or as
                // the exception's class name when the message is blank, and the loop goes on to
                // the next class.
                val results = classes.map { classEntity ->
                    val error = try {
                        addClientToClass(AddClientRequest(classEntity.id))
                        null
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.message?.takeIf { it.isNotBlank() } ?: e.javaClass.simpleName
                    }
                    classEntity to error
                }
                val response = AddClientsToClassesResponse(results.map { (classEntity, error) -> classEntity.toClassData(error) })
                val failures = results.mapNotNull { it.second }
                // Any failure marks the whole response FailedAction, while resultCount counts
                // successes: three classes with one failure give FailedAction and 2.
                response.status = if (failures.isEmpty()) BaseMindBodyResponse.STATUS_SUCCESS else STATUS_FAILED_ACTION
                response.resultCount = results.size - failures.size
                val booked = results.filter { it.second == null }.map { it.first }
                // Only booked classes supply ids and decide allFree, so a failed paid class does
                // not make allFree false.
                val classIds = booked.map { it.id.toInt() }.toTypedArray()
                val allFree = booked.none { it.bookabilityState is BookingStatus.PurchaseRequired }
                deliver { it.onClassesAdded(classIds, allFree, response) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                deliver { it.onBookingFailed(e) }
            }
        }
    }

    /**
     * scheduleId only appears in the error text; the callers filter results by schedule. A
     * programId of 0, or no scheduled class, means no program filter.
     */
    private suspend fun fetchScheduleClasses(scheduleId: Int, from: LocalDate, to: LocalDate): List<ClassEntity> {
        val programIds = scheduledClass?.programId?.takeIf { it != 0 }?.let { listOf(it) }
        val param = GetClassesParam(
            programIds = programIds,
            startDate = from.format(DateTimeFormatter.ISO_LOCAL_DATE),
            endDate = to.format(DateTimeFormatter.ISO_LOCAL_DATE),
        )
        // An Error result becomes an IOException, which the callers' catch blocks pass to the
        // listener.
        return when (val result = getClasses(param)) {
            is FetchClassesResult.Success -> result.classEntityList
            is FetchClassesResult.Error -> throw IOException(result.message ?: "Classes of schedule $scheduleId could not be loaded")
        }
    }

    /**
     * Runs the action now when resumed with a listener; otherwise queues it for flush.
     */
    private fun deliver(action: (ClassBookingListener) -> Unit) {
        val current = listener
        if (paused || current == null) {
            pending += action
        } else {
            action(current)
        }
    }

    private fun flush() {
        val current = listener ?: return
        if (paused) return
        // The queue is copied and cleared before running, so actions queued during replay wait for
        // the next flush. Every copied action runs, even if one of them pauses the presenter.
        val actions = pending.toList()
        pending.clear()
        actions.forEach { it(current) }
    }

    /**
     * With a nonzero description id the ids must match; otherwise a class matches by name and by
     * the same local start time.
     */
    private fun ClassEntity.matches(classTypeObject: ClassTypeObject): Boolean =
        if (classTypeObject.classDescriptionId != 0) {
            classDescriptionId == classTypeObject.classDescriptionId.toLong()
        } else {
            name == classTypeObject.name &&
                (dateTime as? VisitDateTime.StartDateTime)?.startDateTime?.toLocalTime() ==
                classTypeObject.startDateTime.toLocalTime()
        }

    private fun toClassSchedule(classTypeObject: ClassTypeObject, instances: List<ClassEntity>): ClassSchedule {
        // The chosen class's own day is added, so the set is never empty and first and last always
        // exist.
        val days = (instances.map { it.localDate() } + classTypeObject.startDateTime.toLocalDate()).toSortedSet()
        val weekDays = days.map { it.dayOfWeek }.toSet()
        // Start and end times are reported only when the chosen class has a start time string;
        // otherwise both are null.
        val hasTime = classTypeObject.startTimeString != null
        // Staff and location come from the first fetched instance and are null when none was
        // found.
        return ClassSchedule(
            id = classTypeObject.classDescriptionId,
            classDescription = ClassDescription(
                id = classTypeObject.classDescriptionId,
                name = classTypeObject.name,
                description = classTypeObject.description ?: instances.firstOrNull()?.description,
                prereq = classTypeObject.prerequisiteNotes,
            ),
            staff = instances.firstOrNull()?.instructor?.toStaff(),
            location = instances.firstOrNull()?.toLocation(),
            startDate = days.first(),
            endDate = days.last(),
            startTime = if (hasTime) classTypeObject.startDateTime.toLocalTime() else null,
            endTime = if (hasTime) classTypeObject.endDateTime.toLocalTime() else null,
            dayMonday = DayOfWeek.MONDAY in weekDays,
            dayTuesday = DayOfWeek.TUESDAY in weekDays,
            dayWednesday = DayOfWeek.WEDNESDAY in weekDays,
            dayThursday = DayOfWeek.THURSDAY in weekDays,
            dayFriday = DayOfWeek.FRIDAY in weekDays,
            daySaturday = DayOfWeek.SATURDAY in weekDays,
            daySunday = DayOfWeek.SUNDAY in weekDays,
        )
    }

    private fun ClassEntity.toClassData(error: String?): ClassData {
        // A TBD class gets the start of its day in the location's zone as its end, the same
        // instant as its start.
        val end = when (val time = dateTime) {
            is VisitDateTime.StartDateTime -> time.endDateTime
            is VisitDateTime.Tbd -> time.startDate.atStartOfDay(location.timeZoneId)
        }
        return ClassData(
            id = id.toInt(),
            name = name,
            classDescription = ClassDescription(
                id = classDescriptionId.toInt(),
                name = name,
                description = description,
                prereq = prerequisiteNotes,
            ),
            staff = instructor.toStaff(),
            location = toLocation(),
            startDateTime = Date.from(startDate().toInstant()),
            endDateTime = Date.from(end.toInstant()),
            messages = listOfNotNull(error),
        )
    }

    /**
     * TBD classes count as starting at midnight in their location's zone, so sorting and day
     * matching treat both kinds alike.
     */
    private fun ClassEntity.startDate() = when (val time = dateTime) {
        is VisitDateTime.StartDateTime -> time.startDateTime
        is VisitDateTime.Tbd -> time.startDate.atStartOfDay(location.timeZoneId)
    }

    private fun ClassEntity.localDate(): LocalDate = startDate().toLocalDate()

    private fun ClassEntity.toLocation() = Location(
        id = location.siteLocationId,
        name = location.locationName,
        siteId = location.siteId,
    )

    /**
     * Named and substitute staff map the same way; any-staff and no-staff choices give no staff.
     */
    private fun StaffChoice.toStaff(): Staff? = when (this) {
        is StaffChoice.NamedStaff -> Staff(id = staff.staffId, firstName = staff.firstName, lastName = staff.lastName, imageUrl = staff.imageUrl, bio = staff.bio)
        is StaffChoice.SubstituteStaff -> Staff(id = staff.staffId, firstName = staff.firstName, lastName = staff.lastName, imageUrl = staff.imageUrl, bio = staff.bio)
        StaffChoice.AnyStaff, StaffChoice.NoStaff -> null
    }

    companion object {

        /**
         * Number of weeks fetched after the chosen class's day when loading a schedule.
         */
        private const val SCHEDULE_WEEKS_AHEAD = 26L
        /**
         * Response status used when at least one class could not be booked.
         */
        private const val STATUS_FAILED_ACTION = "FailedAction"

        /**
         * The dates from [startDate] to [endDate] the user would be booked on: the selected days of the schedule's
         * week, every [everyAmount] weeks, or, for a monthly repeat, on the same week of every [everyAmount]th month
         * as the start date; only days within the schedule's own dates and on which it has classes count.
         */
        @JvmStatic
        fun buildReservationDates(
            daysOfWeek: Array<String?>,
            everyAmount: String?,
            selectedDays: BooleanArray,
            everyType: String?,
            schedule: ClassSchedule,
            startDate: Date,
            endDate: Date,
        ): List<Date> {
            // Uses the application's credentials manager for the studio zone.
            val zoneId = zoneOf(null)
            // A missing, non-numeric or below-1 amount becomes 1: " 3 " gives 3 and "0" gives 1.
            val interval = everyAmount?.trim()?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val monthly = isMonthly(everyType)
            // Days the schedule runs on; when none can be parsed, every selected day is allowed.
            val scheduleDays = schedule.daysOfWeekString.keys.mapNotNull { parseDay(it) }.toSet()
            // Pairs each day name with its checkbox by index. A missing checkbox counts as
            // unselected, and names that cannot be parsed are dropped.
            val chosenDays = daysOfWeek.indices
                .filter { selectedDays.getOrElse(it) { false } }
                .mapNotNull { daysOfWeek[it]?.let(::parseDay) }
                .filter { scheduleDays.isEmpty() || it in scheduleDays }
                .toSet()
            var first = startDate.toInstant().atZone(zoneId).toLocalDate()
            var last = endDate.toInstant().atZone(zoneId).toLocalDate()
            // The range is clamped to the schedule's own start and end dates; an empty result
            // returns early.
            schedule.localStartDate?.let { if (first.isBefore(it)) first = it }
            schedule.localEndDate?.let { if (last.isAfter(it)) last = it }
            if (chosenDays.isEmpty() || last.isBefore(first)) return emptyList()

            // Both anchors use the unclamped startDate, so repeats keep their phase even when the
            // schedule starts later.
            val startOfFirstWeek = startDate.toInstant().atZone(zoneId).toLocalDate()
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            val origin = startDate.toInstant().atZone(zoneId).toLocalDate()
            // Week of the month as a 0-based seven-day block: day 9 gives 1, so monthly repeats
            // fall on days 8–14.
            val weekOfMonth = (origin.dayOfMonth - 1) / 7
            val time = schedule.startTime
            val dates = mutableListOf<Date>()
            var day = first
            while (!day.isAfter(last)) {
                val repeats = if (monthly) {
                    // Counts whole calendar months from the origin's month. With interval 3, only
                    // every third month qualifies, and then only its matching seven-day block.
                    val months = ChronoUnit.MONTHS.between(origin.withDayOfMonth(1), day.withDayOfMonth(1))
                    months % interval == 0L && (day.dayOfMonth - 1) / 7 == weekOfMonth
                } else {
                    // Weekly repeats count whole weeks between Mondays: with interval 2,
                    // startDate's week and every second week after it qualify, and the weeks
                    // between do not.
                    val weeks = ChronoUnit.WEEKS.between(startOfFirstWeek, day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)))
                    weeks % interval == 0L
                }
                if (repeats && day.dayOfWeek in chosenDays) {
                    // Each date carries the schedule's start time in the studio zone, or midnight
                    // when the schedule has none.
                    val start = if (time != null) day.atTime(time).atZone(zoneId) else day.atStartOfDay(zoneId)
                    dates += Date.from(start.toInstant())
                }
                day = day.plusDays(1)
            }
            return dates
        }

        private fun isMonthly(everyType: String?): Boolean {
            if (everyType == null) return false
            // Matches everyType against the every_types array, where the entry at index 1 means
            // monthly. If the resources are unavailable or the type is not listed, a "month"
            // prefix test decides.
            val types = runCatching { Application.instance.resources.getStringArray(R.array.every_types) }.getOrNull()
            val index = types?.indexOf(everyType) ?: -1
            return if (index >= 0) index == 1 else everyType.startsWith("month", ignoreCase = true)
        }

        private fun parseDay(name: String): DayOfWeek? {
            val text = name.trim()
            // Tries the default locale and then English, comparing short and full day names
            // without case, then a final English EEE parse; anything else gives null.
            for (locale in listOf(Locale.getDefault(), Locale.ENGLISH)) {
                DayOfWeek.values().firstOrNull { day ->
                    day.getDisplayName(TextStyle.SHORT, locale).equals(text, ignoreCase = true) ||
                        day.getDisplayName(TextStyle.FULL, locale).equals(text, ignoreCase = true)
                }?.let { return it }
            }
            return try {
                DayOfWeek.from(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH).parse(text))
            } catch (e: DateTimeException) {
                null
            }
        }

        /** The studio's time zone, the one the schedule screen shows its dates in. */
        private fun zoneOf(credentialsManager: CredentialsManager?): ZoneId {
            val zone = runCatching {
                (credentialsManager ?: Application.instance.credentialsManager).timeZoneId
            }.getOrNull()
            // An unavailable manager, a missing id or an invalid zone id falls back to the
            // device's zone.
            return zone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
        }
    }
}
