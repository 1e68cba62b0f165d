package com.weldaza.fma.feature.book.appointment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.enrollment.CredentialsManager
import app.scheduling.ScheduleResult
import com.weldaza.fma.core.compose.BmaDatePicker
import com.weldaza.fma.core.compose.ItemsState
import com.weldaza.fma.core.compose.StaffPickerDialog
import com.weldaza.fma.feature.book.appointment.compose.AppointmentBookableItemsView

internal class BookableItemsScaffoldContent(
    private val fragment: AppointmentBookableItemsFragment,
    private val view: ComposeView,
    private val showDatePicker: MutableState<Boolean>,
    private val showStaffPicker: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        p1: PaddingValues,
        composer: Composer,
        p3: Int
    ) {
        if ((p3 and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1181298778, p3, -1, "com.weldaza.fma.feature.book.appointment.AppointmentBookableItemsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppointmentBookableTimesFragment.kt:151)")
            }

            AppointmentBookableItemsView(
                modifier = Modifier.background(color = MaterialTheme.colors.surface),
                viewState = AppointmentBookableItemsFragment.timesViewModelOf(fragment).state.observeAsState(initial = ScheduleResult.ScheduleEmpty),
                credentials = CredentialsManager.get(view.context).credentials,
                itemSelectedHandler = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x1(fragment),
                retryHandler = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x2(fragment),
                composer,
                0,
                0,
            )
            composer.startReplaceableGroup(-1800734058)
            if (showDatePicker.value) {
                val selectedHandler = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x3(fragment)
                val dismissDatePicker = showDatePicker
                composer.startReplaceableGroup(1157296644)
                var dismissDatePickerValue = composer.changed(dismissDatePicker)
                var dismissDatePickerNextValue = composer.rememberedValue()
                if (dismissDatePickerValue == true || dismissDatePickerNextValue == Composer.Empty) {
                    dismissDatePickerNextValue = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x4x1(dismissDatePicker)
                    composer.updateRememberedValue(dismissDatePickerNextValue)
                }
                composer.endReplaceableGroup()
                BmaDatePicker(
                    null,
                    onDateSelected = selectedHandler,
                    dismissDialog = dismissDatePickerNextValue as kotlin.jvm.functions.Function0<kotlin.Unit>,
                    0L,
                    composer,
                    0,
                    9,
                )
            }

            composer.endReplaceableGroup()

            if (showStaffPicker.value) {
                val staff = ItemsState().apply {
                    clear()
                    items = AppointmentBookableItemsFragment.filterViewModelOf(fragment).availableStaff
                    extraItems = AppointmentBookableItemsFragment.filterViewModelOf(fragment).selectedStaff
                }
                val staffSelected = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x5(fragment)
                val dismissStaff = showStaffPicker
                composer.startReplaceableGroup(1157296644)
                val dismissStaffChanged = composer.changed(dismissStaff)
                var dismissStaffRemembered = composer.rememberedValue()
                if (dismissStaffChanged == true || dismissStaffRemembered == Composer.Empty) {
                    dismissStaffRemembered = AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x2x6x1(dismissStaff)
                    composer.updateRememberedValue(dismissStaffRemembered)
                }
                composer.endReplaceableGroup()
                StaffPickerDialog(
                    null,
                    staff = staff,
                    onStaffSelected = staffSelected,
                    dismiss = dismissStaffRemembered as kotlin.jvm.functions.Function0<kotlin.Unit>,
                    composer,
                    64,
                    1
                )
            }


            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
