/*
 * Composable metrics section. It collects the view model's state and its selected range as Compose
 * state, then shows one tab per MetricsFilter. Below the tabs it renders a spinner, an empty
 * message, an error message or a row of three session figures, depending on the state. Tab clicks
 * go back to the view model through selectRange, and the caller supplies the action of the bottom
 * button.
 */
package com.weldaza.fma.feature.profile.presentation.metrics.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldaza.fma.feature.performancemetrics.presentation.compose.SummaryView
import com.weldaza.fma.feature.profile.ProfileMetricsState
import com.weldaza.fma.feature.profile.ProfileMetricsViewModel
import com.weldaza.fma.feature.profile.presentation.metrics.MetricsFilter
import com.weldaza.properrideshop.R
import metrics.viewstate.SessionStats

/**
 * The metrics tab: a range picker, the session summary of the range and a link to every class.
 */
@Composable
fun ProfileMetricsLayout(
    viewModel: ProfileMetricsViewModel,
    onViewAllClasses: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val range by viewModel.selectedRangeState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // The selected index is the enum ordinal. It matches the tab positions because the tabs
        // are built from values() in declaration order, so reordering the enum moves both
        // together.
        TabRow(selectedTabIndex = range.ordinal) {
            MetricsFilter.values().forEach { filter ->
                Tab(
                    selected = filter == range,
                    onClick = { viewModel.selectRange(filter) },
                    text = { Text(stringResource(filter.labelRes)) }
                )
            }
        }
        // Copying the delegated state into a local lets the Summary branch smart-cast it and read
        // its summary.
        when (val current = state) {
            is ProfileMetricsState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            is ProfileMetricsState.Empty -> Text(
                stringResource(R.string.metrics_empty_message),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.body1
            )
            is ProfileMetricsState.Error -> Text(
                stringResource(R.string.generic_error_message),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.body1
            )
            is ProfileMetricsState.Summary -> SessionStatsRow(current.summary.sessionStats)
        }
        // The button is shown below every state, including while loading.
        TextButton(onClick = onViewAllClasses, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.metrics_view_all_classes))
        }
    }
}

/**
 * Lays out three evenly spaced summary cells with one shared icon. Each cell gets its figure as
 * text, its label, and a combined figure-and-label string.
 */
@Composable
private fun SessionStatsRow(stats: SessionStats) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        val icon = painterResource(R.drawable.ic_bpm_illustration)
        val sessions = stringResource(R.string.metrics_sessions_label)
        val minutes = stringResource(R.string.metrics_total_minutes_label)
        val longest = stringResource(R.string.metrics_longest_session_label)
        // Example: 12 sessions with a label reading Sessions gives the value "12" and the combined
        // text "12 Sessions".
        SummaryView(icon, stats.sessionCount.toString(), sessions, "${stats.sessionCount} $sessions")
        SummaryView(icon, stats.totalMinutes.toString(), minutes, "${stats.totalMinutes} $minutes")
        SummaryView(icon, stats.longestSession.toString(), longest, "${stats.longestSession} $longest")
    }
}
