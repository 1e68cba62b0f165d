/*
 * Fetches a UiAction for one user's enrollment and the EnrollmentSchedule list for a class
 * schedule, with every id passed as a String.
 */
package repository

import app.model2.UiAction
import com.mindbodyonline.domain.EnrollmentSchedule

interface EnrollmentService {
    suspend fun getEnrollmentDetail(classScheduleId: String, userId: String, siteId: String): UiAction
    suspend fun getEnrollmentSchedule(classScheduleId: String, siteId: String, source: DataSource? = null): List<EnrollmentSchedule>
}
