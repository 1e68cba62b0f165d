/*
 * Top bar content for the appointment detail screen, read from the appointment view model's state:
 * the session type name as title with the appointments tab label as fallback, a back action, and a
 * share button shown only once state is non-null.
 */
package com.weldaza.fma.feature.book

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.weldaza.fma.core.compose.topBar
import com.weldaza.properrideshop.R

internal class AppointmentDetailFragmentOnCreateViewClosure3x1x1x3(private val fragment: AppointmentDetailFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = fragment.appointmentViewModel.state.observeAsState().value
        topBar(
            title = state?.scheduleItem?.sessionType?.name ?: stringResource(R.string.tab_appointments),
            onBack = remember(fragment) { AppointmentDetailFragmentOnCreateViewClosure3x1x1x3x1(fragment) },
        ) {
            if (state != null) {
                IconButton(onClick = remember(fragment) { AppointmentDetailFragmentOnCreateViewClosure3x1x1x3x2(fragment) }) {
                    Icon(imageVector = Icons.Filled.Share, contentDescription = null)
                }
            }
        }
    }
}
