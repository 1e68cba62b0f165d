package com.weldaza.fma.feature.book.appointment

import androidx.compose.material.rememberScaffoldState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.ComposeView

internal class AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1(
    private val fragment: AppointmentBookableItemsFragment,
    private val view: ComposeView
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, p2: Int) {
        if ((p2 and 0x0b) == 0x02 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-936125845, p2, -1, "com.weldaza.fma.feature.book.appointment.AppointmentBookableItemsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (AppointmentBookableTimesFragment.kt:102)")
            }

            val scaffoldState = rememberScaffoldState()
            val selectedOrder = remember { mutableStateOf<ScheduleItem?>(null) }
            val showDatePicker = remember { mutableStateOf(false) }
            val showStaffPicker = remember { mutableStateOf(false) }
            val showFilter = AppointmentBookableItemsFragment.timesViewModelOf(fragment)
                .showFilter
                .observeAsState()
                .value
                ?: false

            AppointmentBookableTimesScaffold(
                scaffoldState = scaffoldState,
                selectedOrder = selectedOrder,
                title = composableLambda(
                    composer,
                    237772770,
                    true,
                    AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x1(showFilter, fragment, showDatePicker, showStaffPicker, view)
                ) as Function2<Composer, Int, Unit>,
                scaffoldContent = composableLambda(
                    composer,
                    -1181298778,
                    true,
                    BookableItemsScaffoldContent(fragment, view, showDatePicker, showStaffPicker)
                ) as Function3<PaddingValues, Composer, Int, Unit>,
                composer,
                3504,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
