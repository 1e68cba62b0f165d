/*
 * Hosts the bookable appointment times screen as a Compose view wrapped in the app theme, backed
 * by a times view model restored from the fragment arguments and a staff filter view model. Staff
 * filtering runs in one direction: the filter view model narrows the times view model's
 * scheduleItems, and the result goes back through onItemsFiltered. Each StaffScheduleLoaded state
 * refreshes the available staff and reapplies the current selection, so a chosen filter still
 * holds after the times reload. Item taps go to one of two detail destinations, chosen by an
 * injected flag. The companion accessors let helper function objects reach the view models.
 */
package com.weldaza.fma.feature.book.appointment

import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsFeature
import app.analytics.AnalyticsScope
import analytics.AnalyticsScreens
import app.analytics.BreadcrumbTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.AppointmentBookableTimesViewModel
import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.SelectedStaffFilterViewModel
import com.weldaza.fma.feature.book.domain.interactor.AppointmentDetailV2Flag
import com.weldaza.fma.feature.location.util.showAppointmentFilterPicker
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.views.fragments.FMAFragment
import app.model2.StaffEntity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.scheduling.ScheduleResult
import analytics.AnalyticsEvents

class AppointmentBookableItemsFragment : FMAFragment() {

    /**
     * Injected object that is called like a function; a true result sends taps to the newer detail
     * destination.
     */
    private val bookingInteractor by inject<AppointmentDetailV2Flag>()
    /**
     * Uses the fragment arguments as the saved state, falling back to Bundle.EMPTY, so the view
     * model still gets a state bundle when the fragment is created without arguments.
     */
    internal val timesViewModel by stateViewModel<AppointmentBookableTimesViewModel>(state = { arguments ?: Bundle.EMPTY })
    internal val filterViewModel: SelectedStaffFilterViewModel by viewModel()

    /**
     * Navigates to the detail screen of the selected item, depending on the detail v2 flag.
     */
    internal fun navigateToScheduleItem(
        it: ScheduleItem
    ) {
        // The flag is read again on every tap, so a change applies from the next navigation on.
        if (bookingInteractor()) {
            // A null id or a missing location or siteId becomes 0 through the elvis operator. For
            // example, an item with id 17 and no location navigates with 17 and 0.
            findNavController().navigate(
                AppointmentBookableItemsFragmentDirections.actionToAppointmentDetail(
                    it.id?.toLong() ?: 0,
                    it.location?.siteId?.toLong() ?: 0,
                    /* scheduleType= */ "schedule",
                    it,
                    /* isSubscribedIntroOffer= */ false,
                )
            )
        } else {
            // The legacy destination takes the same ids and item but no schedule type argument.
            findNavController().navigate(
                AppointmentBookableItemsFragmentDirections.actionToScheduleDetailLegacy(
                    it.id?.toLong() ?: 0,
                    it.location?.siteId?.toLong() ?: 0,
                    it,
                    /* isSubscribedIntroOffer= */ false,
                )
            )
        }
    }

    /**
     * Invoked when staff filter is applied. Updates the displayed items
     * and logs the selection.
     */
    internal fun onStaffSelected(staffSelected: List<StaffEntity>) {
        // Filtering always starts from timesViewModel.scheduleItems, not from the list shown
        // earlier, so widening the selection can bring back items hidden by a narrower one.
        val filtered = filterViewModel.filterScheduleItemsByStaff(
            staffSelected,
            timesViewModel.scheduleItems
        )
        timesViewModel.onItemsFiltered(filtered)
        // Both counts are read from the filter view model's state after filtering, not from the
        // staffSelected argument.
        BreadcrumbTracker.logStaffAvailability(
            region = AnalyticsScope.appointmentFilter(),
            status = AnalyticsEvents.filterApplied(),
            numberOfSelectedStaff = filterViewModel.selectedStaff.size,
            numberOfAvailableStaff = filterViewModel.availableStaff.size,
        )
    }

    /**
     * Shows the staff filter bottom sheet.
     */
    internal fun showStaffFilterSheet() {
        // Passing onStaffSelected means the sheet's result goes through the same filter-and-log
        // path as the other staff picker.
        showAppointmentFilterPicker(
            filterViewModel = filterViewModel,
            onFilterChanged = ::onStaffSelected,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every onCreateView, so a recreated view, such as after returning from the detail
        // screen, logs the screen view again.
        BreadcrumbTracker.logNamedScreenView(
            name = AnalyticsEvents2.screenViewed(),
            feature = AnalyticsFeature.BOOK,
            region = AnalyticsScope.appointmentScreen(),
            screen = AnalyticsScreens.appointments(),
            additionalAttributes = null
        )

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // States other than StaffScheduleLoaded are ignored here.
        timesViewModel.state.observe(viewLifecycleOwner) { result ->
            if (result is ScheduleResult.StaffScheduleLoaded) {
                // The toolbar's filter click checks that this list is not empty, so the staff
                // filter opens only after this assignment.
                filterViewModel.availableStaff = result.availableStaffList
                val filtered = filterViewModel.filterScheduleItemsByStaff(
                    filterViewModel.selectedStaff,
                    timesViewModel.scheduleItems
                )
                timesViewModel.onItemsFiltered(filtered)
            }
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties the
            // Compose content to the fragment's view rather than to the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    // The function object is built with this fragment and this ComposeView, then
                    // invoked at once to emit the screen content.
                    AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1(this@AppointmentBookableItemsFragment, this@apply)()
                }
            }
        }
    }

    companion object {
        internal fun timesViewModelOf(fragment: AppointmentBookableItemsFragment): AppointmentBookableTimesViewModel =
            fragment.timesViewModel

        internal fun filterViewModelOf(fragment: AppointmentBookableItemsFragment): SelectedStaffFilterViewModel =
            fragment.filterViewModel
    }
}
