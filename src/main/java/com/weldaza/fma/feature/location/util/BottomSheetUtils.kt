/*
 * Shows location, staff and class filter pickers and a booking confirmation as modal bottom sheets
 * laid over the host activity's content view. Each public entry point passes a composable to
 * showAsBottomSheet, and that composable receives a dismiss callback. addContentToView then
 * attaches a new ComposeView to the activity's content frame, and BottomSheetWrapper drives the
 * sheet state. The dismiss callback only hides the sheet; removing the view and notifying the
 * caller happen later, when the wrapper sees the state return to Hidden.
 */
package com.weldaza.fma.feature.location.util

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.di.DevelopmentFlags
import com.weldaza.fma.feature.book.BookFragment
import com.weldaza.fma.feature.book.BookingSuccessBottomSheetState
import com.weldaza.fma.feature.book.BookingSuccessDialogType
import com.weldaza.fma.feature.book.StaffSelectionState
import com.weldaza.fma.feature.book.bookingSuccessBottomSheet
import com.weldaza.fma.feature.book.bookingSuccessBottomSheetDialog
import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.SelectedStaffFilterViewModel
import com.weldaza.fma.feature.book.classes.BookFilterViewModel
import com.weldaza.fma.feature.book.FilterView
import com.weldaza.fma.feature.buy.CategoriesFragment
import com.weldaza.fma.feature.home.presentation.HomeFragment
import com.weldaza.fma.feature.location.locationQuickPicker
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import com.weldaza.fma.feature.navigation.MoreFragment
import com.weldaza.fma.feature.video.VideoCategoriesFragment
import com.weldaza.properrideshop.R
import com.mindbodyonline.lumber.breadcrumb.NewRelicLog
import app.analytics.AnalyticsEvents2
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import app.analytics.EventName
import app.model2.StaffEntity
import logging.Logger
import kotlinx.coroutines.launch
import breadcrumb.Region
import breadcrumb.orDefault

/**
 * Logs a screen-view breadcrumb, asks the view model to load locations, and then shows the quick
 * picker; the region is passed to all three picker callbacks.
 */
fun Fragment.showLocationQuickPicker(viewModel: LocationQuickPickerViewModel) {
    val breadcrumbRegion: Region =
        with(this) {
            // The region comes from the fragment's concrete type, and any fragment not listed here
            // gets Region.orDefault("Not defined").
            when (this) {
                is HomeFragment -> AnalyticsScope.home()
                is BookFragment -> AnalyticsScope.book()
                is MoreFragment -> AnalyticsScope.more()
                is CategoriesFragment -> AnalyticsScope.categories()
                is VideoCategoriesFragment -> AnalyticsScope.video()
                else -> Region.orDefault("Not defined")
            }
        }

    // numberOfGyms reads whatever locations the view model already held before loadLocations below
    // runs, and 0 when that value is null.
    BreadcrumbTracker.logGymEvent(
        name = EventName.screenView(),
        type = NewRelicLog.BreadcrumbType.SCREEN_VIEW,
        region = breadcrumbRegion,
        screen = AnalyticsEvents2.defaultTracker(),
        numberOfGyms = viewModel.locations.value?.size ?: 0
    )

    // Loading starts before the sheet exists; the sheet observes locations, selectedLocationId and
    // isLoading as state starting from an empty list, 0L and false, so it recomposes when results
    // arrive.
    viewModel.loadLocations()

    showAsBottomSheet(content = { dismiss ->
        val siteLocations = viewModel.locations.observeAsState(emptyList())
        val selectedLocationId = viewModel.selectedLocationId.observeAsState(0L)
        val isLoading = viewModel.isLoading.observeAsState(false)
        locationQuickPicker(
            locations = siteLocations,
            favoritesEnabled = viewModel.favoritesEnabled.observeAsState(false),
            selectedLocationId = selectedLocationId.value,
            isLoading = isLoading.value,
            onDismissRequest = BottomSheetUtilsShowLocationQuickPickerClosure1x1(dismiss, this, breadcrumbRegion),
            onItemClick = BottomSheetUtilsShowLocationQuickPickerClosure1x2(breadcrumbRegion, viewModel),
            onSelectAllClick = BottomSheetUtilsShowLocationQuickPickerClosure1x3(viewModel, breadcrumbRegion, dismiss)
        )
    })
}

/**
 * Builds one filter group from the view model's available and selected staff under the staff
 * label. The cancel callback is remembered per dismiss instance, but the apply callback is rebuilt
 * on every recomposition.
 */
fun Fragment.showAppointmentFilterPicker(filterViewModel: SelectedStaffFilterViewModel, onFilterChanged: (List<StaffEntity>) -> Unit) {
    showAsBottomSheet(content = { dismiss ->
        val staff = listOf(StaffSelectionState.StaffSelectionContent(
                stringResource(R.string.staff),
                filterViewModel.availableStaff,
                filterViewModel.selectedStaff
        ))
        FilterView(
                listOfFilters = staff,
                onCancel = remember(dismiss) { BottomSheetUtilsShowAppointmentFilterPickerClosure1x1x1(dismiss) },
                onApply = BottomSheetUtilsShowAppointmentFilterPickerClosure1x2(
                        filterViewModel,
                        onFilterChanged,
                        dismiss
                )
        )
    })
}

/**
 * Works like the appointment picker but lists the view model's classes and selected classes, still
 * under the staff label, and remembers both callbacks keyed on their inputs.
 */
fun Fragment.showFilterPicker(filterViewModel: BookFilterViewModel,
                              onFilterChanged: (List<Boolean>) -> Unit) {
    showAsBottomSheet(content = { dismiss ->
        val staff = listOf(StaffSelectionState.StaffSelectionContent(
                stringResource(R.string.staff),
                filterViewModel.classes,
                filterViewModel.selectedClasses
        ))
        FilterView(
                listOfFilters = staff,
                onCancel = remember(dismiss) { BottomSheetUtilsShowFilterPickerClosure1x1x1(dismiss) },
                onApply = remember(onFilterChanged, dismiss) {
                    // This is rebuilt only when onFilterChanged or dismiss changes identity, so
                    // FilterView keeps the same apply instance across recompositions.
                    BottomSheetUtilsShowFilterPickerClosure1x2x1(onFilterChanged,
                            dismiss)
                }
        )
    })
}


/**
 * The caller's onDismiss is called only after the sheet has hidden and its view has been removed;
 * every callback defaults to a no-op.
 */
fun Fragment.showBookingConfirmation(
        state: BookingSuccessBottomSheetState,
        onShareClick: () -> Unit = {},
        onAddToCalendarClick: () -> Unit = {},
        onDismiss: () -> Unit = {}) {
    showAsBottomSheet(onBottomSheetDismiss = onDismiss, content = { dismissBottomSheet ->
        if (state.type is BookingSuccessDialogType.ClassDialogType &&
                DevelopmentFlags.INVITE_A_FRIEND.isEnabled()) {
            // The invite variant is used only for a ClassDialogType when the INVITE_A_FRIEND flag
            // is enabled, and only this variant receives onShareClick.
            bookingSuccessBottomSheetDialog(
                    state = state,
                    onShareClick = onShareClick,
                    onAddToCalendarClick = onAddToCalendarClick,
                    onDismiss = dismissBottomSheet
            )
        } else {
            // Here the add-to-calendar closure is also given dismissBottomSheet, and it is
            // remembered on both callbacks.
            bookingSuccessBottomSheet(
                    state = state,
                    onAddToCalendarClick = remember(onAddToCalendarClick, dismissBottomSheet) {
                        BottomSheetUtilsShowBookingConfirmationClosure4x1x1(onAddToCalendarClick, dismissBottomSheet)
                    },
                    onDismiss = dismissBottomSheet
            )
        }
    })
}

/**
 * Adds a compose view showing [content] in a modal bottom sheet to the activity's content view.
 * The view is removed again once the bottom sheet has been dismissed.
 */
fun Fragment.showAsBottomSheet(onBottomSheetDismiss: () -> Unit = {}, content: @Composable (onDismiss: () -> Unit) -> Unit) {
    // android.R.id.content is the activity's content frame; requireActivity throws
    // IllegalStateException if the fragment is not attached to an activity.
    val viewGroup = requireActivity().findViewById<View>(android.R.id.content) as ViewGroup
    addContentToView(viewGroup, content, onBottomSheetDismiss)
}

private fun addContentToView(
        viewGroup: ViewGroup,
        content: @Composable (onDismiss: () -> Unit) -> Unit,
        onBottomSheetDismiss: () -> Unit
) {
    // The ComposeView uses the parent's context and gets its content before it is attached, so
    // composition starts once addView runs.
    val view = ComposeView(viewGroup.context)
    view.setContent {
        BottomSheetWrapper(
                parent = viewGroup,
                composeView = view,
                content = content,
                onDismiss = onBottomSheetDismiss
        )
    }

    // Added as the last child, the sheet view draws above the fragment's existing views.
    viewGroup.addView(view)
}

/**
 * Hosts the sheet inside the ComposeView it lives in and removes that view from parent once the
 * sheet is dismissed after having been shown.
 */
@Composable
private fun BottomSheetWrapper(
        parent: ViewGroup,
        composeView: ComposeView,
        content: @Composable (onDismiss: () -> Unit) -> Unit,
        onDismiss: () -> Unit = {},
) {
    // The tag is the parent's simple class name and is used only for the state log below.
    val TAG = parent.javaClass.simpleName

    val scope = rememberCoroutineScope()
    val modalBottomSheetState =
            rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // This separates the initial Hidden state from the Hidden state after a dismissal; being
    // remembered, it survives recomposition until the view is removed.
    var isSheetOpened by remember { mutableStateOf(false) }

    AppTheme {
        // content is empty, so only the scrim and the sheet cover the screen; the lambda handed to
        // content launches hide() in the remembered scope.
        ModalBottomSheetLayout(
                sheetContent = {
                    content { scope.launch { modalBottomSheetState.hide() } }
                },
                sheetState = modalBottomSheetState,
                sheetShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
                content = {},
        )
    }

    // While this wrapper is composed, a back press launches a closure on the sheet state instead
    // of going to the fragment's back handling.
    BackHandler {
        scope.launch(block = BottomSheetUtilsBottomSheetWrapperClosure3x1(modalBottomSheetState))
    }

    // The first Hidden state opens the sheet; a later Hidden state means it was dismissed.
    LaunchedEffect(modalBottomSheetState.currentValue) {
        // The effect restarts whenever currentValue changes. On the first Hidden, the flag is
        // false, so it is set and show() runs; the next value logs, and a later Hidden removes the
        // view and calls onDismiss.
        when (modalBottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                if (isSheetOpened) {
                    // Removing the view disposes this composition, which also cancels the
                    // remembered scope; onDismiss runs right after.
                    parent.removeView(composeView)
                    onDismiss()
                } else {
                    isSheetOpened = true
                    modalBottomSheetState.show()
                }
            }
            else -> {
                // Expanded and half-expanded values need no action, so they are only logged.
                Logger.log(
                        TAG,
                        "Bottom sheet ${modalBottomSheetState.currentValue} state"
                )
            }
        }
    }
}
