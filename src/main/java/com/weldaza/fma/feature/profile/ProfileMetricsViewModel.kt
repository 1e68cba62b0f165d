/*
 * Holds the signed-in client's metrics summaries for every filter at once and exposes the one for
 * the selected range as a state flow. refresh loads all the summaries into summariesByFilter, and
 * publish picks the entry for a range, so selectRange needs no new load. A signed-out client gets
 * Empty and nothing is loaded.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.feature.performancemetrics.domain.interactor.GetAppointmentsWithMetricsDetails
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.presentation.metrics.MetricsFilter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import metrics.mapping.buildMetricsByFilter
import metrics.viewstate.MetricsSummaryState

/**
 * Loads the signed-in client's metrics and summarizes them for the selected [MetricsFilter].
 */
class ProfileMetricsViewModel(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getAppointmentsWithMetricsDetails: GetAppointmentsWithMetricsDetails,
) : ViewModel() {

    private val mutableState = MutableStateFlow<ProfileMetricsState>(ProfileMetricsState.Loading)
    val state: StateFlow<ProfileMetricsState> = mutableState.asStateFlow()

    private val mutableSelectedRange = MutableStateFlow(MetricsFilter.Weekly)
    val selectedRangeState: StateFlow<MetricsFilter> = mutableSelectedRange.asStateFlow()

    private var summariesByFilter: Map<MetricsFilter, MetricsSummaryState> = emptyMap()
    private var refreshJob: Job? = null

    init {
        // Loads once at creation, without forcing, for the weekly default.
        refresh(false, selectedRange())
    }

    fun selectedRange(): MetricsFilter = mutableSelectedRange.value

    fun selectRange(range: MetricsFilter) {
        mutableSelectedRange.value = range
        publish(range)
    }

    fun refresh(force: Boolean, range: MetricsFilter) {
        mutableSelectedRange.value = range
        if (!getUserLoginStatus.isAuthenticated()) {
            mutableState.value = ProfileMetricsState.Empty
            return
        }
        // A newer refresh cancels the previous one, so an older load can't overwrite newer
        // summaries.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            mutableState.value = ProfileMetricsState.Loading
            try {
                summariesByFilter = getAppointmentsWithMetricsDetails.execute(force).buildMetricsByFilter()
                // Publishes the range selected when the load completes, which differs from the
                // argument if selectRange ran in the meantime.
                publish(selectedRange())
            } catch (cancel: CancellationException) {
                // Rethrown so that cancellation is never reported as an Error state.
                throw cancel
            } catch (error: Exception) {
                mutableState.value = ProfileMetricsState.Error(error)
            }
        }
    }

    private fun publish(range: MetricsFilter) {
        // An Error state is kept, so changing the range after a failure leaves the error shown
        // until the next refresh sets Loading.
        if (mutableState.value is ProfileMetricsState.Error) return
        // A range with no summary, including before any load has finished, shows Empty.
        mutableState.value = summariesByFilter[range]?.let { ProfileMetricsState.Summary(range, it) }
            ?: ProfileMetricsState.Empty
    }
}

sealed class ProfileMetricsState {
    object Loading : ProfileMetricsState()
    object Empty : ProfileMetricsState()
    data class Error(val error: Throwable) : ProfileMetricsState()
    data class Summary(val range: MetricsFilter, val summary: MetricsSummaryState) : ProfileMetricsState()
}
