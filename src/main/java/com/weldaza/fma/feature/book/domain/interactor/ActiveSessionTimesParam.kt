/*
 * Holds the session type id and date range passed when fetching active session times.
 */
package com.weldaza.fma.feature.book.domain.interactor

import java.util.Date

data class ActiveSessionTimesParam(
    val sessionTypeId: String,
    val startDate: Date,
    val endDate: Date,
)
