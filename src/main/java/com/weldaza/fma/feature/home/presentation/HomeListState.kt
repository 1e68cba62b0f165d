package com.weldaza.fma.feature.home.presentation

/**
 * The last visit card of the home screen: what was attended, when, with whom, and the member's review of it.
 */
data class HomeListState(
    val id: Long,
    val visitType: VisitType,
    val locationId: Long,
    val programId: Long,
    val staffName: String?,
    val description: String,
    val dateTimeLabel: String,
    val reviewId: Long?,
    val rating: Int?,
    val reviewText: String?,
    val slotsRemaining: Int? = null,
    val dateLabel: String,
    val timeLabel: String,
    val spotReservation: SpotReservationState,
    val staffImageUrl: String? = null,
    val duration: Long = 0L,
    val metricsSummary: String? = null,
) {
    val hasReview: Boolean
        get() = reviewId != null
}
