/*
 * Declares class operations: reading calendar entries, class details and payment status, adding or
 * removing classes on a calendar, and scheduling reminders. Class details come either as a suspend
 * one-shot result or as a Flow. Three of the four read methods accept an optional DataSource, but
 * fetchClasses takes none.
 */
package repository

import app.model2.ClassEntity
import app.model2.UserCalendarEntity
import com.weldaza.fma.core.domain.ClassPaymentStatusType
import kotlinx.coroutines.flow.Flow

interface ClassService {
    suspend fun fetchClasses(): List<UserCalendarEntity>
    suspend fun removeClassesFromCalendar(classes: List<ClassEntity>, userFirstName: String? = null): Int
    suspend fun fetchClassDetailsSuspend(classId: Long, subscriberId: Long, source: DataSource? = null): ClassEntity?
    fun fetchClassDetails(classId: Long, subscriberId: Long, source: DataSource? = null): Flow<ClassEntity>
    /**
     * Returns a List of Long, the same type that scheduleClassReminders accepts as
     * calendarEventIds.
     */
    suspend fun addClassesToCalendar(calendarId: Long, classes: List<ClassEntity>, userFirstName: String): List<Long>
    /**
     * The reminder offset is given in minutes, and the call returns its own List of Long.
     */
    suspend fun scheduleClassReminders(reminderTimeInMinutes: Int, calendarEventIds: List<Long>): List<Long>
    fun fetchClassPaymentStatus(
        classId: Long,
        subscriberId: Long,
        source: DataSource? = null
    ): Flow<ClassPaymentStatusType?>
}
