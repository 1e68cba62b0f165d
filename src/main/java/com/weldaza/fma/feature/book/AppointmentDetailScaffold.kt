/*
 * Scaffold that shows bookingErrorMsg as a snackbar and then clears it.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun AppointmentDetailScaffold(
    scaffoldState: ScaffoldState,
    bookingErrorMsg: MutableState<String?>,
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    val message = bookingErrorMsg.value
    // Keyed on the message, so each new value restarts the effect; showSnackbar suspends until the
    // snackbar goes away, and clearing afterwards lets an identical message be shown again.
    LaunchedEffect(message) {
        if (message != null) {
            scaffoldState.snackbarHostState.showSnackbar(message)
            bookingErrorMsg.value = null
        }
    }
    Scaffold(scaffoldState = scaffoldState, topBar = topBar, content = content)
}
