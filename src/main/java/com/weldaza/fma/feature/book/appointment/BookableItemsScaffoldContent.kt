/*
 * Renders the body of the bookable-items scaffold: the item list driven by the times view model's
 * status, plus a date picker and a staff picker shown only while their MutableState flags are
 * true. The flags come from the parent composable, and each dismiss handler is given the same
 * state object it controls; click, refresh and selection handlers are built around the fragment.
 */
package com.weldaza.fma.feature.book.appointment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.enrollment.CredentialsManager
import com.weldaza.fma.core.compose.BmaDatePicker
import com.weldaza.fma.core.compose.ItemsState
import com.weldaza.fma.core.compose.StaffPickerDialog
import com.weldaza.fma.feature.book.appointment.domain.model.AppointmentBookableTimesUIStatus
import com.weldaza.fma.feature.book.appointment.compose.AppointmentBookableItemsView

internal class BookableItemsScaffoldContent(
    private val fragment: AppointmentBookableItemsFragment,
    private val view: ComposeView,
    private val showDatePicker: MutableState<Boolean>,
    private val showStaffPicker: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(p1: PaddingValues) {
        // status starts as Loading until the LiveData emits, and the time zone is read from
        // CredentialsManager for the view's context on every recomposition.
        AppointmentBookableItemsView(
            modifier = Modifier.background(color = MaterialTheme.colors.surface),
            status = AppointmentBookableItemsFragment.timesViewModelOf(fragment).status.observeAsState(initial = AppointmentBookableTimesUIStatus.Loading),
            locationTimeZoneId = CredentialsManager.getInstance(view.context).timeZoneId,
            onItemClick = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x1(fragment),
            onRefresh = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x2(fragment),
        )
        if (showDatePicker.value) {
            val selectedHandler = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x3(fragment)
            // Keyed on the state object, so the dismiss lambda is rebuilt only when a different
            // MutableState is passed in, not when its value changes.
            val dismissDatePicker = remember(showDatePicker) {
                AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x4x1(showDatePicker)
            }
            BmaDatePicker(
                onDateSelected = selectedHandler,
                onDismiss = dismissDatePicker,
            )
        }

        if (showStaffPicker.value) {
            // A new ItemsState is built on every recomposition while the picker is open, filled
            // with the filter view model's available staff as items and its selected staff as
            // extraItems.
            val staff = ItemsState().apply {
                clear()
                items = AppointmentBookableItemsFragment.filterViewModelOf(fragment).availableStaff
                extraItems = AppointmentBookableItemsFragment.filterViewModelOf(fragment).selectedStaff
            }
            val staffSelected = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x5(fragment)
            // Same keying as the date picker: the dismiss handler is kept until another
            // MutableState instance arrives.
            val dismissStaff = remember(showStaffPicker) {
                AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x6x1(showStaffPicker)
            }
            StaffPickerDialog(
                state = staff,
                onStaffSelected = staffSelected,
                onDismiss = dismissStaff,
            )
        }
    }
}
