/*
 * Holds the state of the home screen's last-visit card and derives its display flags and
 * navigation events from that state. A caller passes a visit to setLastVisit, which posts it to
 * lastVisit. When the fetched location has metrics enabled, setLastVisit also loads that visit's
 * metrics into latestMetrics. Separately, init collects gym settings into hasReviewData. Most
 * other LiveData here are maps or mediators over these three sources, so they emit nothing until a
 * source does. emitNavigationEvent and publishLastVisitWithMetrics read the current values and
 * post one-shot events built from them.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.core.functional.Result
import com.weldaza.fma.core.functional.SingleEventMutableLiveData
import com.weldaza.fma.core.functional.SuspendComposeResult
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.home.presentation.HomeListState
import com.weldaza.fma.feature.home.presentation.SpotReservationState
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.performancemetrics.domain.interactor.GetAppointmentsWithMetrics
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import app.home.mapping.toBookingVisit
import app.home.mapping.toReviewVisit
import metrics.entity.VisitMetrics
import scheduling.AppointmentQuery
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

class LastVisitViewModel(
    val getGymSettings: GetGymSettings,
    private val getAppointmentsWithMetrics: GetAppointmentsWithMetrics,
    private val getWapGlobalSettings: LocationInteractor,
) : ViewModel() {
    /**
     * Written only inside this class; observers get the read-only lastVisit view of the same data.
     */
    private val lastVisitData = MutableLiveData<HomeListState>()
    val lastVisit: LiveData<HomeListState> = lastVisitData

    /**
     * Tracks whether reviews are enabled from settings (independent of latest visit).
     */
    private val hasReviewData = MutableLiveData<Boolean>()

    /**
     * Both closures get the same two flags, each starting at false, along with this mediator.
     * Whatever one source's handler stores is therefore present when the other source fires.
     */
    private val showReviewButton = MediatorLiveData<Boolean>().apply {
        val isReviewReady = AtomicReference<Boolean?>(false)
        val isMetricsReady = AtomicReference<Boolean?>(false)
        addSource(hasReviewData, LastVisitViewModelShowReviewButtonClosure1x1(isReviewReady, this, isMetricsReady))
        addSource(lastVisit, LastVisitViewModelShowReviewButtonClosure1x2(isMetricsReady, this, isReviewReady))
    }

    val shouldShowStaffImage: LiveData<Boolean> = lastVisit.map(LastVisitViewModelShouldShowStaffImageClosure)

    /**
     * Uses the same pattern as showReviewButton: two shared flags, starting at false, updated from
     * the review setting and the visit.
     */
    val shouldShowRatingBar: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val isReviewEnabled = AtomicReference<Boolean?>(false)
        val isVisitAvailable = AtomicReference<Boolean?>(false)
        addSource(hasReviewData, LastVisitViewModelShouldShowRatingBarClosure1x1(isReviewEnabled, this, isVisitAvailable))
        addSource(lastVisit, LastVisitViewModelShouldShowRatingBarClosure1x2(isVisitAvailable, this, isReviewEnabled))
    }

    private val navigationEvents = SingleEventMutableLiveData<ReviewAction>()
    private val navigationEvent: LiveData<ReviewAction> = navigationEvents

    fun getNavigationEvents(): LiveData<ReviewAction> = navigationEvent

    /**
     * Does nothing until a visit has reached lastVisit. A visit that already has a review opens
     * editing; otherwise a new review starts from its booking data.
     */
    fun emitNavigationEvent() {
        lastVisit.value?.let { visit ->
            if (visit.hasReview) {
                navigationEvents.postValue(ReviewAction.EditReviewAction(visit.toReviewVisit()))
            } else {
                navigationEvents.postValue(ReviewAction.NewReviewAction(visit.toBookingVisit()))
            }
        }
    }

    val spotReservation: LiveData<SpotReservationState.Reserved?> = lastVisit.map(LastVisitViewModelSpotReservationClosure)

    val spotReservationIconUrl: LiveData<String?> = spotReservation.map(LastVisitViewModelSpotReservationIconUrlClosure)
    val showSpotReservationIcon = spotReservationIconUrl.map(LastVisitViewModelShowSpotReservationIconClosure)
    val showSpotReservationLabel = spotReservation.map(LastVisitViewModelShowSpotReservationLabelClosure)

    private val latestMetrics = MutableLiveData<VisitMetrics?>()
    private val metricsNavigationEvents = SingleEventMutableLiveData<HomeListState?>()
    val metricsEvents: LiveData<HomeListState?> = metricsNavigationEvents
    val shouldShowViewMetricsButton = latestMetrics.map(LastVisitViewModelShouldShowViewMetricsButtonClosure)

    /**
     * The flags start false, and the mediator has no value until either source emits. With review
     * false and metrics true the result is INVISIBLE, so the slot keeps its space. With both false
     * it is GONE. Review true wins over everything.
     */
    val reviewButtonVisibility = MediatorLiveData<Int>().apply {
        var shouldShowReviewButton = false
        var shouldShowMetricsButton = false
        fun update() {
            value = if (shouldShowReviewButton) {
                View.VISIBLE
            } else if (shouldShowMetricsButton) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        }
        addSource(showReviewButton) { shouldShow ->
            shouldShowReviewButton = shouldShow
            update()
        }
        addSource(shouldShowViewMetricsButton) { shouldShow ->
            shouldShowMetricsButton = shouldShow
            update()
        }
    }

    /**
     * Any result other than Success, such as an error, turns reviews off by posting false.
     */
    init {
        viewModelScope.launch {
            getGymSettings()
                .composeWithResult()
                .collect { result ->
                    when (result) {
                        is Result.Success -> hasReviewData.postValue(result.value.enableClassReviews)
                        else -> hasReviewData.postValue(false)
                    }
                }
        }
    }

    /**
     * postValue hands the visit to the main thread later, so lastVisit.value may not hold it right
     * after this returns. Metrics are requested only when the fetched location has enableMetrics
     * set.
     */
    fun setLastVisit(entity: HomeListState) {
        lastVisitData.postValue(entity)
        viewModelScope.launch {
            val isWapSettingLoaded = getWapGlobalSettings.fetchLocation()
            if (isWapSettingLoaded.enableMetrics) {
                getMetricsForLastVisit(entity)
            }
        }
    }

    /**
     * The visit is looked up by its programId turned into a string. Only the first returned entry
     * is kept. An empty or null list posts null, and so does an error.
     */
    private fun getMetricsForLastVisit(entity: HomeListState) {
        viewModelScope.launch {
            val result = SuspendComposeResult.compose {
                getAppointmentsWithMetrics.execute(
                    AppointmentQuery(appointmentExternalIds = entity.programId.toString(), includeMetrics = true)
                )
            }
            when (result) {
                is Result.Success -> {
                    latestMetrics.postValue(result.value?.firstOrNull())
                }

                is Result.Error -> latestMetrics.postValue(null)
            }
        }
    }

    /**
     * Posts null when no visit is set. When there are no metrics, duration falls back to 0L and
     * the summary is null. Otherwise the visit is copied with those two fields from latestMetrics.
     */
    fun publishLastVisitWithMetrics() {
        metricsNavigationEvents.postValue(
            lastVisitData.value?.copy(
                duration = latestMetrics.value?.duration ?: 0L,
                metricsSummary = latestMetrics.value?.summary,
            )
        )
    }
}

/** The rating bar shows only when reviews are enabled and a visit is available. */
internal fun ratingBarVisible(
    reviewEnabled: AtomicReference<Boolean?>,
    visitAvailable: AtomicReference<Boolean?>,
): Boolean = reviewEnabled.get() == true && visitAvailable.get() == true

/** The review button shows only when both of its conditions hold. */
internal fun reviewButtonVisible(
    reviewReady: AtomicReference<Boolean?>,
    metricsReady: AtomicReference<Boolean?>,
): Boolean = reviewReady.get() == true && metricsReady.get() == true
