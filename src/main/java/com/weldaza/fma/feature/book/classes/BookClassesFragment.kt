/*
 * Shows the class-booking list for one tab. onCreateView reads a tab id and optional program ids
 * from the arguments, then wires LiveData observers across the user, calendar, classes and filter
 * view models and returns a Compose view. When the selected date changes, classes are fetched only
 * if classesByDate has no entry for that date; otherwise only the calendar markers are refreshed.
 * The status observer turns Done into a filtered displayed list and moves Empty and Failure on to
 * Loading. onResume then turns a pending Loading into Done, which runs the filter again. Helper
 * methods build the empty-state card, move the calendar and clear filters.
 */
package com.weldaza.fma.feature.book.classes

import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.navigation.Navigation
import com.weldaza.fma.core.compose.theme.FmaTheme
import com.weldaza.fma.core.data.cache.mapper.converters.StringListTypeConverter
import com.weldaza.fma.feature.book.BookFragment
import com.weldaza.fma.feature.book.BookNavDirections
import com.weldaza.fma.feature.common.composables.CalendarViewModel
import com.weldaza.fma.feature.common.composables.MessageCardState
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.util.startOfNextWeek
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.properrideshop.R
import datetime.actionDateFormat
import datetime.formatDate
import datetime.messageDateFormat
import app.model2.ClassEntity
import logging.Logger
import app.result.Outcome
import tracking.TrackingSource
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class BookClassesFragment : FMAFragment() {

    /**
     * Set once per view creation from the "TAB_ITEMS_ID" argument. It is 0 when there are no
     * arguments or no such key. Only this class can write it.
     */
    var tabItemsId = 0L
        private set

    /**
     * Each view model is built lazily with LazyThreadSafetyMode.NONE, so there is no locking. The
     * first access here happens on the main thread inside onCreateView.
     */
    internal val userViewModel: UserViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        BookClassesFragmentSpecialInlinedSharedViewModelDefaultClosure2(
            this,
            null,
            BookClassesFragmentSpecialInlinedSharedViewModelDefaultClosure(this),
            null,
        ),
    )

    internal val calendarViewModel: CalendarViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        BookClassesFragmentSpecialInlinedViewModelDefaultClosure2(
            this,
            null,
            BookClassesFragmentSpecialInlinedViewModelDefaultClosure(this),
            null,
        ),
    )
    val classesViewModel: BookClassesViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        BookClassesFragmentSpecialInlinedViewModelDefaultClosure4(
            this,
            null,
            BookClassesFragmentSpecialInlinedViewModelDefaultClosure3(this),
            null,
        ),
    )

    internal val filterViewModel: BookFilterViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        BookClassesFragmentSpecialInlinedSharedViewModelDefaultClosure4(
            this,
            null,
            BookClassesFragmentSpecialInlinedSharedViewModelDefaultClosure3(this),
            null,
        ),
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        tabItemsId = arguments?.getLong("TAB_ITEMS_ID") ?: 0L

        // The program ids arrive as one string and are converted to an integer list. When the
        // argument is missing, classIds becomes null rather than an empty list.
        val mainScheduleIds =
            arguments?.getString("ScheduleMainAbstract.ARG_PROGRAM_IDS")
                ?.let { StringListTypeConverter().toIntegerList(it) }
        classesViewModel.classIds = mainScheduleIds

        // A refresh request is consumed once. The flag is reset to false so a later emission does
        // not refetch again. Status goes to Idle before the fetch for the current date, which is
        // null if no date has been selected yet.
        userViewModel.getShouldRefresh().observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh) {
                classesViewModel.postTrigger(true)
                userViewModel.setShouldRefresh(false)
                classesViewModel.setStatus(Outcome.Idle)
                classesViewModel.fetchClasses(calendarViewModel.selectedDate.value)
            }
        }

        classesViewModel.status.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Outcome.Done -> {
                    // Done always rebuilds the displayed classes from the cached classesByDate
                    // through the active filters. The raw data is never shown directly.
                    classesViewModel.setDisplayedClasses(
                        filterViewModel.filterClassMap(
                            classesByDate = classesViewModel.classesByDate
                        )
                    )
                }
                is Outcome.Empty -> {
                    // Markers are refreshed first, then status moves to Loading. onResume later
                    // turns this Loading into Done, which re-filters the list.
                    updateCalendarMarkers()
                    classesViewModel.postStatus(Outcome.Loading)
                }
                is Outcome.Idle -> Unit
                is Outcome.Loading -> Unit
                is Outcome.Failure -> {
                    Logger.log("BookClassesFragment error - ${result.message}")
                    // A network failure is recognised only by this substring in the message. A
                    // null message falls through to the generic error text.
                    val errorMessage = if (result.message?.contains("No network when fetching") == true) {
                        getString(R.string.generic_error_message_network_unavailable)
                    } else {
                        getString(R.string.generic_error_message)
                    }
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                    classesViewModel.postStatus(Outcome.Loading)
                }
            }
        }

        calendarViewModel.selectedDate.observe(viewLifecycleOwner) {
            // Acts as a per-date cache. For example, returning to a day already fetched only
            // recomputes the markers and makes no network call.
            if (!classesViewModel.classesByDate.containsKey(it)) {
                classesViewModel.fetchClasses(it)
            } else {
                updateCalendarMarkers()
            }
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle, not the fragment's own
            // lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FmaTheme { BookClassesFragmentOnCreateViewClosure5x1x1(this@BookClassesFragment, this@apply)() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a Loading status is converted. Idle, Empty, Failure and Done are left unchanged on
        // resume.
        if (classesViewModel.status.value is Outcome.Loading) {
            classesViewModel.postStatus(Outcome.Done)
        }
    }

    internal fun getEmptyMessageCardState(): MessageCardState {
        val currentSelectedDate = calendarViewModel.selectedDate.value ?: LocalDate.now()
        // Searches forward from the selected date, or from today when nothing is selected. A null
        // result means no later date with classes was found.
        val nextDateWithClass = classesViewModel.findNextClassDate(currentSelectedDate)
        val hasFilters = filterViewModel.getActiveFilters().isNotEmpty()
        val message = when {
            // If formatDate returns null, both the message and the action label fall back to the
            // plain "no classes available" text.
            nextDateWithClass != null -> formatDate(nextDateWithClass, messageDateFormat())
                ?.let { getString(R.string.no_classes_available_check_next_date, it) }
                ?: getString(R.string.no_classes_available)
            else -> getString(R.string.no_classes_available_check_next_week)
        }
        val actionText = when {
            nextDateWithClass != null -> formatDate(nextDateWithClass, actionDateFormat())
                ?.let { getString(R.string.go_to_next_available_date, it) }
                ?: getString(R.string.no_classes_available)
            else -> getString(R.string.go_to_next_week)
        }
        val clearFiltersText = if (hasFilters) getString(R.string.clear_filters) else null
        // The primary action always calls selectDate with nextDateWithClass. When that is null, it
        // jumps to the next week. The clear-filters label is null without active filters, but its
        // callback is always passed.
        return MessageCardState(
            message,
            actionText,
            { selectDate(nextDateWithClass) },
            clearFiltersText,
            { clearFilters() },
        )
    }

    fun selectDate(date: LocalDate?, autoSelect: Boolean = true) {
        // Without an explicit date, go to the start of the week after the selected (or today's) date.
        val startTime = date ?: (calendarViewModel.selectedDate.value ?: LocalDate.now()).startOfNextWeek()

        // Returns without any change when the date is not in a loaded week, meaning the index is
        // null or -1. In that case no trigger or analytics event is sent.
        val week = calendarViewModel.findWeekIndex(startTime)
            ?.takeIf { it != -1 } ?: return
        // The week index is stored before the date. The pager composable scrolls to selectedWeek,
        // and setting the date fires the fetch-or-markers observer in onCreateView.
        calendarViewModel.selectedWeek = week
        calendarViewModel.setSelectedDate(startTime)
        classesViewModel.postTrigger(true)
        if (autoSelect) {
            // The event depends on whether a date was given. An explicit date logs
            // goToNextAvailableDate; a null date logs goToNextWeek. The day offset counts from
            // today, so a Wednesday target chosen on a Monday logs 2.
            val action = if (date != null) AnalyticsEvents.goToNextAvailableDate else AnalyticsEvents.goToNextWeek
            BreadcrumbTracker.logDayAvailability(
                AnalyticsScope.region(),
                action.actionParam,
                TrackingSource.origin,
                ChronoUnit.DAYS.between(LocalDate.now(), startTime).toInt(),
                startTime.dayOfWeek.name.toLowerCase(Locale.current)
            )
        }
    }

    internal fun navigateToClass(view: View, clazz: ClassEntity) {
        // Site id is widened to Long for the navigation argument. The two trailing flags are
        // always false from this screen.
        Navigation.findNavController(view).navigate(
            BookNavDirections.toClassDetail(
                clazz.id,
                clazz.location.siteId.toLong(),
                AnalyticsScope.region(),
                false,
                false
            )
        )
    }

    internal fun clearFilters() {
        // Filters are emptied before the parent is told. The parent is notified only when it is a
        // BookFragment. The list is then re-filtered from the cache without a refetch.
        filterViewModel.selectedClasses = emptyList()
        (parentFragment as? BookFragment)?.onFiltersCleared()
        classesViewModel.setDisplayedClasses(
            filterViewModel.filterClassMap(classesByDate = classesViewModel.classesByDate)
        )
    }

    internal fun isListScrolled(listState: LazyListState): Boolean {
        // This reads only the offset inside the first visible item. A list scrolled exactly to the
        // top edge of a later item still returns false.
        return listState.firstVisibleItemScrollOffset != 0
    }

    internal fun updateCalendarMarkers() {
        val selectedDate = calendarViewModel.selectedDate.value ?: LocalDate.now()
        // Markers come from the displayed, already filtered classes for the week of the selected
        // date. A filtered-out day therefore shows as having no classes.
        val weekClassesByDate = classesViewModel.getDisplayedClasses()
            .hasClassesForWeek(selectedDate)
        classesViewModel.selectFirstBookableIndex(selectedDate)
        calendarViewModel.updateStatuses(weekClassesByDate)
    }

}
