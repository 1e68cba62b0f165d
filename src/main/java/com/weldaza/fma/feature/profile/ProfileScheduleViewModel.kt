/*
 * Drives the profile schedule screen: it collects visit lists from a flow, can enrich past class
 * visits with performance metrics, and exposes loading, visit and livestream-navigation state as
 * LiveData. fetchVisits owns one collection job that it restarts on each call. When location
 * settings enable metrics, each emitted list has its past class visits grouped by location,
 * metrics are looked up per group and written onto the visit entities, and the list is then
 * posted. cancel returns its own LiveData per call, and processLivestreamUrl turns a visit and URL
 * into one navigation state.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.book.domain.interactor.AppointmentDetailV2Flag
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.performancemetrics.domain.interactor.GetAppointmentsWithMetrics
import com.weldaza.fma.feature.profile.domain.VisitEntityDirection
import com.weldaza.fma.feature.profile.domain.interactor.CancelVisitInteractor
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileScheduleVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.presentation.LivestreamJoinState
import com.weldaza.fma.feature.profile.presentation.VisitItem
import com.weldaza.fma.feature.profile.presentation.mapper.isCheckInOpen
import com.weldaza.fma.feature.profile.presentation.mapper.isPast
import com.weldaza.fma.feature.video.domain.interactor.BuildUriWithNonce
import com.mindbodyonline.connect.utils.Endpoint
import payments.ApiConfig
import app.model2.VisitDetails
import app.model2.VisitEntity
import app.model2.NumericId
import metrics.entity.VisitMetrics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProfileScheduleViewModel(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getProfileScheduleVisits: GetProfileScheduleVisits,
    private val cancelVisit: CancelVisitInteractor,
    internal val buildUriWithNonce: BuildUriWithNonce,
    internal val getAppointmentsWithMetrics: GetAppointmentsWithMetrics,
    private val getWapGlobalSettings: LocationInteractor,
    private val isNewAppointmentDetailEnabled: AppointmentDetailV2Flag
) : ViewModel() {

    /**
     * Set true when collection starts and false on each emission, on error and on completion, so
     * it also ends false when the flow finishes without emitting.
     */
    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    private val visitsState = MutableLiveData<Result2<List<VisitItem>>>()
    val visits: LiveData<Result2<List<VisitItem>>> = visitsState

    internal val navigationEvents = SingleEventMutableLiveData<LivestreamJoinState>()
    val navigation: LiveData<LivestreamJoinState> = navigationEvents

    /**
     * Held so a new fetchVisits call can cancel the previous collection; otherwise two flows could
     * post visit lists in interleaved order.
     */
    private var fetchJob: Job? = null

    fun isNewAppointmentDetailEnabled() = isNewAppointmentDetailEnabled

    fun fetchVisits() {
        // On this path nothing is posted, so loading and visits keep whatever values they already
        // hold.
        if (ApiConfig.environment() == Endpoint.DEVELOPMENT || !getUserLoginStatus.isAuthenticated()) {
            return
        }

        fetchJob?.cancel()
        fetchJob = getProfileScheduleVisits()
            .onStart { loadingState.postValue(true) }
            .onEach { visits ->
                loadingState.postValue(false)
                // Runs for every emitted list, so a flow that emits several times re-reads the
                // location settings each time.
                val locationSettings = getWapGlobalSettings.fetchLocation()
                if (!locationSettings.enableMetrics) {
                    visitsState.postValue(Result2.success(visits))
                } else {
                    val grouped = groupPreviousClassVisits(visits)
                    if (grouped.isNotEmpty()) {
                        for ((key, classVisits) in grouped) {
                            // One lookup per location group; a non-success result is skipped,
                            // leaving that group's visits without metrics while the list is still
                            // posted.
                            val result = SuspendComposeResult.composeResult(
                                ProfileScheduleViewModelFetchVisitsClosure3x1x1(this, key, classVisits)
                            )
                            if (result is Result2.Success) {
                                attachEntityDetails(visits, result.data ?: emptyList())
                            }
                        }
                        // attachEntityDetails writes into the entities held by this same list, so
                        // the list posted here carries the metrics.
                        visitsState.postValue(Result2.success(visits))
                    } else {
                        visitsState.postValue(Result2.success(visits))
                    }
                }
            }
            .catch {
                // Errors from the upstream flow or from the onEach body land here; loading is
                // cleared first so the screen does not stay in a loading state.
                loadingState.postValue(false)
                visitsState.postValue(Result2.failure(it))
            }
            .onCompletion { loadingState.postValue(false) }
            .launchIn(viewModelScope)
    }

    fun cancel(
        visitEntity: VisitEntity,
        loadingEvent: (Boolean) -> Unit
    ): LiveData<Result2<Boolean>> {
        // Each call builds a separate flow collected through asLiveData, so the cancel runs once
        // the returned LiveData gets an observer. Because catch turns a failure into an emitted
        // value before onEach, loadingEvent(false) fires on success and on failure alike.
        return cancelVisit(visitEntity)
            .onStart(ProfileScheduleViewModelCancelClosure(loadingEvent))
            .map<Boolean, Result2<Boolean>> { Result2.success(it) }
            .catch { emit(Result2.failure(it)) }
            .onEach { loadingEvent(false) }
            .asLiveData()
    }

    fun processLivestreamUrl(
        item: VisitEntity,
        livestreamUrl: String?,
        loadingEvent: ((Boolean) -> Unit)?
    ) {
        val url = livestreamUrl
        // A null or blank URL yields Ended before any timing is checked.
        if (url.isNullOrBlank()) {
            navigationEvents.postValue(LivestreamJoinState.Ended)
            return
        }
        when {
            // Checked before isCheckInOpen, so a visit that counts as past yields Idle even if
            // check-in would also be open.
            item.isPast() -> {
                navigationEvents.postValue(LivestreamJoinState.Idle)
            }
            item.isCheckInOpen() -> {
                viewModelScope.launch(block = ProfileScheduleViewModelProcessLivestreamUrlClosure(loadingEvent, this, url))
            }
            else -> {
                navigationEvents.postValue(LivestreamJoinState.TooEarly)
            }
        }
    }

    // Previous class visits, grouped for the metrics lookup.
    private fun groupPreviousClassVisits(list: List<VisitItem>): Map<NumericId, List<ClassVisitReference>> {
        // Example: past class visits at master location 7 with instance ids 11 and 12, plus one at
        // location 9 with id 30, give two groups: NumericId.of(7) with two references and
        // NumericId.of(9) with one. Upcoming visits and non-class visits are dropped.
        return list
            .filter { it is VisitItem.AvailableState && it.direction == VisitEntityDirection.PREVIOUS }
            .filter { (it as VisitItem.AvailableState).entity.details is VisitDetails.ClassVisit }
            .map {
                val classDetails =
                    (((it as VisitItem.AvailableState).entity).details as VisitDetails.ClassVisit).classDetails
                ClassVisitReference(it.entity.location.masterLocationId, classDetails.classInstanceId)
            }
            .groupBy { NumericId.of(it.locationId) }
    }

    // Sets each metrics entry on the previous class visit with the matching class instance id.
    private fun attachEntityDetails(
        visits: List<VisitItem>,
        response: List<VisitMetrics>
    ) {
        for (model2 in response) {
            // Matches by comparing the instance id as text with the metrics id, so instance id 11
            // pairs with id "11". Only the first match is used, and a metrics entry with no match
            // is ignored.
            val visitItem = visits
                .filter { it is VisitItem.AvailableState && it.direction == VisitEntityDirection.PREVIOUS }
                .filter { (it as VisitItem.AvailableState).entity.details is VisitDetails.ClassVisit }
                .firstOrNull { (it as VisitItem.AvailableState).entity.details is VisitDetails.ClassVisit && (it.entity.details as VisitDetails.ClassVisit).classDetails.classInstanceId.toString() == model2.id } as VisitItem.AvailableState?

            val classDetails = visitItem
                ?.entity
                ?.details as? VisitDetails.ClassVisit
            // Mutates the entity in place rather than building a new list item.
            classDetails?.classDetails?.visitMetricsEntity = model2
        }
    }
}
