/*
 * Picks the start time at position i, giving null instead of throwing when i is negative or past
 * the end.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import java.time.LocalDateTime

internal class AppointmentDetailViewModelLegacyUserSelectedStartTimeClosure :
    suspend (Int, List<LocalDateTime>) -> LocalDateTime? {
    override suspend fun invoke(i: Int, list: List<LocalDateTime>): LocalDateTime? = list.elementAtOrNull(i)
}
