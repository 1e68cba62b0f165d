/*
 * Declares a suspending schedule fetch for gym search parameters, returning GenderOption entries.
 */
package com.weldaza.fma.core.data.remote

import params.GymSearchParams

interface ScheduleRemoteDataSource {
    suspend fun getSchedule(params: GymSearchParams): List<GenderOption>
}
