package com.weldaza.fma.feature.performancemetrics.presentation.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import metrics.entity.ActivityEntity

/**
 * The visit whose metrics the metrics screen shows.
 */
@Parcelize
data class PerformanceMetricsScreenArgs(
    val siteId: Long,
    val visitId: Long,
    val classNameDuringVisit: String,
    val displayDate: String,
    val displayTime: String,
    val displayDurationInMinutes: String,
    val durationDescription: String,
    val activityRecord: ActivityEntity?,
) : Parcelable
