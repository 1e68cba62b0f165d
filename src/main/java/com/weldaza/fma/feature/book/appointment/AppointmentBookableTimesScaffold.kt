/*
 * Wraps Material's Scaffold so callers pass only its state, a top bar and content; the content
 * lambda receives the padding the bar takes up.
 */
package com.weldaza.fma.feature.book.appointment

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable

@Composable
internal fun AppointmentBookableTimesScaffold(
    scaffoldState: ScaffoldState,
    title: @Composable () -> Unit,
    scaffoldContent: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = title,
        content = scaffoldContent
    )
}
