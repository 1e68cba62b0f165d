/*
 * Compose screens for performance metrics: a list of the client's visits and a totals view for one
 * visit, both built on a shared scaffold with a back arrow. Each screen loads its data once in a
 * LaunchedEffect through GetAppointmentsWithMetricsDetails taken from Koin. The data is kept in
 * remembered state, and the screen shows a spinner, an error text or the content.
 */
package com.weldaza.fma.feature.performancemetrics.presentation.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldaza.fma.feature.performancemetrics.domain.interactor.GetAppointmentsWithMetricsDetails
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import com.weldaza.properrideshop.R
import metrics.entity.SessionMetrics
import metrics.entity.Totals
import metrics.entity.VisitMetrics
import metrics.mapping.buildClassEntity
import metrics.viewstate.ClassActivityViewState
import org.koin.java.KoinJavaComponent

/**
 * Lists the client's visits that have performance metrics.
 */
@Composable
fun ClassesActivityListScaffold(
    navigateBack: () -> Unit,
    onClassSelected: (ClassActivityViewState) -> Unit,
) {
    // null means still loading. It stays null after a failure, which is why failed is checked
    // first.
    var visits by remember { mutableStateOf<List<VisitMetrics>?>(null) }
    var failed by remember { mutableStateOf(false) }
    // Keyed on Unit, the load runs once each time this enters composition, and always with
    // forceRefresh false.
    LaunchedEffect(Unit) {
        val interactor = KoinJavaComponent.get<GetAppointmentsWithMetricsDetails>(GetAppointmentsWithMetricsDetails::class.java)
        runCatching { interactor.execute(forceRefresh = false) }
            .onSuccess { visits = it }
            .onFailure { failed = true }
    }
    MetricsScaffold(title = stringResource(R.string.profile_tab_metrics), navigateBack = navigateBack) { modifier ->
        val loaded = visits
        // An error replaces everything else, and a loaded empty list shows an empty LazyColumn
        // with no message.
        when {
            failed -> Text(stringResource(R.string.generic_error_message), modifier.padding(16.dp))
            loaded == null -> CircularProgressIndicator(modifier.padding(16.dp))
            else -> LazyColumn(modifier.fillMaxSize()) {
                items(loaded) { visit ->
                    val state = visit.toClassActivityViewState()
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clickable { onClassSelected(state) }
                            .padding(16.dp)
                    ) {
                        Text(state.className, style = MaterialTheme.typography.subtitle1)
                        Text(state.classDate, style = MaterialTheme.typography.body2)
                    }
                }
            }
        }
    }
}

/**
 * Shows the totals of one visit's performance metrics.
 */
@Composable
fun ClassActivityMetricsScaffold(
    args: PerformanceMetricsScreenArgs,
    navigateBack: () -> Unit,
) {
    // Both values are remembered per visitId, so switching to another visit resets them to loading
    // and null before the new fetch.
    var metrics by remember(args.visitId) { mutableStateOf<SessionMetrics?>(null) }
    var loading by remember(args.visitId) { mutableStateOf(true) }
    LaunchedEffect(args.visitId) {
        val interactor = KoinJavaComponent.get<GetAppointmentsWithMetricsDetails>(GetAppointmentsWithMetricsDetails::class.java)
        // Any failure becomes null, and loading turns false either way, so a failed fetch and a
        // visit without totals both show the generic error.
        metrics = runCatching { interactor.fetchSessionMetrics(args.visitId) }.getOrNull()
        loading = false
    }
    MetricsScaffold(title = args.classNameDuringVisit, navigateBack = navigateBack) { modifier ->
        Column(modifier.padding(16.dp)) {
            // Date, time and duration come from the screen args, so they show even while the
            // metrics load.
            Text("${args.displayDate} ${args.displayTime}", style = MaterialTheme.typography.body1)
            Text(args.durationDescription, style = MaterialTheme.typography.body2)
            val totals = metrics?.totals
            when {
                loading -> CircularProgressIndicator()
                totals == null -> Text(stringResource(R.string.generic_error_message))
                else -> TotalsView(totals)
            }
        }
    }
}

@Composable
private fun TotalsView(totals: Totals) {
    Column {
        Text(stringResource(R.string.metrics_calories, totals.calories))
        Text(stringResource(R.string.metrics_minutes, totals.minutes))
        // The BPM range string takes two arguments, minValue first and maxValue second.
        Text(stringResource(R.string.metrics_bpm_range, totals.minValue, totals.maxValue))
        Text(stringResource(R.string.metrics_steps, totals.steps))
    }
}

@Composable
private fun MetricsScaffold(
    title: String,
    navigateBack: () -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    // content receives a Modifier already padded by the Scaffold's inner padding, so callers chain
    // onto it rather than starting from a bare Modifier.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = navigateBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding -> content(Modifier.padding(padding)) }
}

/**
 * Missing session metrics map to default Totals. A non-numeric id such as "abc" becomes visit id
 * 0, a null summary becomes an empty name, and duration is divided by 60 before being turned into
 * text. Site id, time and description are left as zero or empty.
 */
private fun VisitMetrics.toClassActivityViewState(): ClassActivityViewState =
    (sessionMetrics?.totals ?: Totals()).buildClassEntity(
        siteId = 0L,
        visitId = id.toLongOrNull() ?: 0L,
        className = summary.orEmpty(),
        classDate = date,
        classTime = "",
        classDuration = (duration / 60).toString(),
        classDurationDescription = "",
        activityEntity = null,
    )
