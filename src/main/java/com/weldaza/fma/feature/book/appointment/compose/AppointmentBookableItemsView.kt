/*
 * Renders the bookable appointment times screen by switching on the current
 * AppointmentBookableTimesUIStatus read from a Compose State, so any change to that state
 * recomposes the shown branch. Loading and refreshing show a loading view, errors and empty
 * results show an empty/error view, and ready data is grouped by day into a lazy list with sticky
 * date headers. Taps on a row and the refresh action go back to the caller through the onItemClick
 * and onRefresh callbacks.
 */
package com.weldaza.fma.feature.book.appointment.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldaza.fma.feature.book.LoadingView
import com.weldaza.fma.feature.book.appointment.domain.model.AppointmentBookableTimesUIStatus
import com.weldaza.fma.feature.common.composables.EmptyErrorType
import com.weldaza.fma.feature.common.composables.EmptyErrorView
import com.weldaza.fma.feature.common.composables.EmptyErrorViewState
import com.weldaza.fma.feature.common.composables.listHeaderView
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.properrideshop.R
import datetime.dayShortMonthDateFormatter
import datetime.formatDateTimeRange
import logging.Logger

/**
 * Composable that displays a list of bookable scheduled items for an appointment.
 *
 * Based on [AppointmentBookableTimesUIStatus], which will either display a loading view, an empty/error view, or the list of
 * items in the provided [ScheduleItem]s. In the case of the list being displayed, this view will display
 * sticky grouping headers in the list followed by the items that adhere to each group.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppointmentBookableItemsView(
    modifier: Modifier = Modifier,
    status: State<AppointmentBookableTimesUIStatus>,
    locationTimeZoneId: String?,
    onItemClick: (item: ScheduleItem) -> Unit,
    onRefresh: () -> Unit
) {
    // Any status not matched by the branches below falls to the empty else branch and renders
    // nothing.
    when (status.value) {
        is AppointmentBookableTimesUIStatus.Loading, is AppointmentBookableTimesUIStatus.Refreshing -> {
            LoadingView()
        }
        is AppointmentBookableTimesUIStatus.Error -> {
            // The explicit cast is needed because State.value is an interface property, so Kotlin
            // cannot smart cast it from the is-check above.
            val message = (status.value as AppointmentBookableTimesUIStatus.Error).message
            // Logs the raw message, whatever it holds, before deciding how to present it.
            Logger.log(message.toString())
            val header: String
            val emptyErrorType: EmptyErrorType
            val actionLabel: String?
            val action: (() -> Unit)?
            if (message == "ONLY_FOR_MEMBERS") {
                // Only a message exactly equal to "ONLY_FOR_MEMBERS" takes this path, shown as an
                // empty state with no action button. Every other message gets the generic error
                // with a refresh button.
                header = stringResource(id = R.string.service_only_available_for_members)
                emptyErrorType = EmptyErrorType.EmptyErrorIcon
                actionLabel = null
                action = null
            } else {
                header = stringResource(id = R.string.generic_error_message_header)
                emptyErrorType = EmptyErrorType.ErrorIcon
                actionLabel = stringResource(id = R.string.refresh)
                // Hands the caller's onRefresh to the error view so the refresh button can ask for
                // the times to be reloaded.
                action = onRefresh
            }
            EmptyErrorView(
                state = EmptyErrorViewState(
                    header = header,
                    type = emptyErrorType,
                    actionLabel = actionLabel,
                    action = action
                ),
                modifier = Modifier.fillMaxSize()
            )
        }
        is AppointmentBookableTimesUIStatus.ReadyToDisplay -> {
            val scheduleItems = (status.value as AppointmentBookableTimesUIStatus.ReadyToDisplay).scheduleItems
            if (scheduleItems.isNotEmpty()) {
                // The key is the formatted start day, so items sharing a day form one group and
                // groupBy keeps groups in order of first appearance. For example, items at 09:00
                // and 14:00 on one day give one header with two rows under it.
                val groupedList = scheduleItems.groupBy {
                    dayShortMonthDateFormatter
                        .format(it.localStartDateTime)
                }
                LazyColumn(
                    modifier = modifier
                        .fillMaxSize()
                        .background(color = MaterialTheme.colors.surface)
                ) {
                    // Each group emits one sticky header followed by its rows. The header is given
                    // the surface background so rows scrolling beneath it stay hidden.
                    groupedList.forEach { (date, scheduleItemsPerDate) ->
                        stickyHeader {
                            listHeaderView(
                                modifier = Modifier.background(MaterialTheme.colors.surface),
                                text = date
                            )
                        }

                        items(scheduleItemsPerDate.size) { index ->
                            val scheduleItem = scheduleItemsPerDate[index]
                            // In a group of three rows only index 2 is last. That row drops its
                            // divider and is followed by an 8 dp spacer before the next header.
                            val isLast = index == scheduleItemsPerDate.size - 1
                            // Grouping above uses localStartDateTime as is, while the row text is
                            // formatted with locationTimeZoneId, which may be null.
                            val timeText = formatDateTimeRange(
                                start = scheduleItem.localStartDateTime,
                                end = scheduleItem.localEndDateTime,
                                locationTimeZoneId
                            )
                            AppointmentBookableItemView(
                                timeText = timeText.toString(),
                                staffName = scheduleItem.staff?.name,
                                includeDivider = isLast.not(),
                                onItemClick = {
                                    onItemClick(scheduleItem)
                                }
                            )
                            if (isLast) {
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                    }
                }
            } else {
                // A ReadyToDisplay status with an empty list shows the empty message with no
                // action button.
                Logger.log("No results found")
                EmptyErrorView(
                    state = EmptyErrorViewState(
                        header = stringResource(id = R.string.bookable_times_empty_message_header),
                        type = EmptyErrorType.EmptyErrorIcon
                    ),
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        else -> {}
    }
}
