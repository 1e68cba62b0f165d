/*
 * Composes the bookable-items screen: it creates scaffold state and two picker flags, reads the
 * filter flag from the times view model, and passes them to AppointmentBookableTimesScaffold,
 * whose title and content lambdas receive the same MutableState instances.
 */
package com.weldaza.fma.feature.book.appointment

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

internal class AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1(
    private val fragment: AppointmentBookableItemsFragment,
    private val view: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val scaffoldState = rememberScaffoldState()
        // remember keeps each flag across recompositions, so a value written by either lambda is
        // not lost when the screen redraws.
        val showDatePicker = remember { mutableStateOf(false) }
        val showStaffPicker = remember { mutableStateOf(false) }
        // Until the LiveData emits, observeAsState yields null, which falls back to false.
        val showFilter = AppointmentBookableItemsFragment.timesViewModelOf(fragment)
            .showFilter
            .observeAsState()
            .value
            ?: false

        AppointmentBookableTimesScaffold(
            scaffoldState = scaffoldState,
            title = { AppointmentBookableItemsFragmentOnCreateViewClosure2x1x1x1(showFilter, fragment, showDatePicker, showStaffPicker, view)() },
            scaffoldContent = { BookableItemsScaffoldContent(fragment, view, showDatePicker, showStaffPicker)(it) }
        )
    }
}
