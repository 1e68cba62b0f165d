/*
 * Composable function object that draws the toolbar with back, staff filter and date actions. The
 * filter badge count comes from the filter view model's selectedCount. A filter click shows a
 * toast while no staff are available. Otherwise it logs the click and opens either the fragment's
 * filter sheet or the showStaffPicker state, depending on a development flag. The showDatePicker
 * and showStaffPicker states are shared with the function objects that set them back to false.
 */
package com.weldaza.fma.feature.book.appointment

import app.analytics.ActionName
import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsFeature
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.core.di.DevelopmentFlags
import com.weldaza.fma.feature.book.FilterDatePickerToolbar
import com.weldaza.fma.feature.common.navigation.popBackStackOrFinish
import com.weldaza.properrideshop.R
import analytics.AnalyticsEvents

/**
 * Filter toolbar with back, staff filter and date picker actions.
 */
internal class AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x1(
    private val showFilter: Boolean,
    private val fragment: AppointmentBookableItemsFragment,
    private val showDatePicker: MutableState<Boolean>,
    private val showStaffPicker: MutableState<Boolean>,
    private val view: ComposeView,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // observeAsState yields null until the LiveData emits, so the count is 0 at first.
        val selectedStaffCount = fragment.filterViewModel.selectedCount.observeAsState().value ?: 0
        FilterDatePickerToolbar(
            showFilter = showFilter,
            filtersApplied = selectedStaffCount,
            onBack = {
                fragment.findNavController().popBackStackOrFinish(fragment.requireActivity())
            },
            onFilterClick = {
                if (fragment.filterViewModel.availableStaff.isNotEmpty()) {
                    // Logged before either picker opens, with counts taken before any new
                    // selection.
                    BreadcrumbTracker.logStaffAvailability(
                        region = AnalyticsScope.appointmentFilter(),
                        status = AnalyticsEvents.toolbarClicked(),
                        numberOfSelectedStaff = fragment.filterViewModel.selectedStaff.size,
                        numberOfAvailableStaff = fragment.filterViewModel.availableStaff.size,
                    )
                    // The flag is checked on each click, not once when the toolbar is composed.
                    if (DevelopmentFlags.APPOINTMENT_BOOKABLE_TIMES_LIST_V3.isEnabled()) {
                        fragment.showStaffFilterSheet()
                    } else {
                        // Only sets the shared state. A separate function object sets it back to
                        // false to hide the picker.
                        showStaffPicker.value = true
                    }
                } else {
                    // Shown when availableStaff is still empty, for example before any
                    // StaffScheduleLoaded state has arrived.
                    Toast.makeText(view.context, fragment.getString(R.string.filter_error_message), Toast.LENGTH_SHORT).show()
                }
            },
            onDatePickerClick = {
                showDatePicker.value = true
                BreadcrumbTracker.logInteractionEvent(
                    name = AnalyticsEvents2.datePicker().eventName(),
                    feature = AnalyticsFeature.BOOK,
                    region = AnalyticsScope.appointmentFilter(),
                    screen = AnalyticsEvents.toolbarClicked(),
                    action = ActionName.TAP,
                )
            },
        )
    }
}
