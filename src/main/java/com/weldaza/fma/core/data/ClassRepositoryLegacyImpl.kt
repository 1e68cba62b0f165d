/*
 * Serves class data. Details and payment status come from the remote data source; in the details,
 * the instructor is replaced by the locally cached staff record when one exists. Device calendar
 * work goes through CalendarEventSource. The Flow-returning methods wrap suspending calls in cold
 * flows, so nothing runs until collection and each collection fetches again.
 */
package com.weldaza.fma.core.data

import app.mapper2.ClientMapper
import app.mapper2.toClassEvents
import app.model2.ClassEntity
import app.model2.StaffChoice
import app.model2.StaffEntity
import app.model2.UserCalendarEntity
import calendar.CalendarEventSource
import com.mindbodyonline.domain.ClassPaymentStatus
import com.weldaza.fma.core.data.cache.StaffDao
import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import com.weldaza.fma.core.data.remote.ClassRemoteDataSource
import com.weldaza.fma.core.domain.ClassPaymentStatusType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.ClassMapper
import repository.ClassService
import repository.DataSource

class ClassRepositoryLegacyImpl(
    private val classRemoteDataSource: ClassRemoteDataSource,
    private val calendarEventSource: CalendarEventSource,
    private val staffDao: StaffDao,
) : ClassService {

    /**
     * Maps each device calendar to a UserCalendarEntity holding only its id and name.
     */
    override suspend fun fetchClasses(): List<UserCalendarEntity> =
        calendarEventSource.fetchCalendars().map { UserCalendarEntity(it.id, it.name) }

    /**
     * The returned Int comes straight from deleteEvents; events are built from the classes with
     * the given first name.
     */
    override suspend fun removeClassesFromCalendar(classes: List<ClassEntity>, userFirstName: String?): Int =
        calendarEventSource.deleteEvents(classes.toClassEvents(userFirstName))

    override suspend fun fetchClassDetailsSuspend(classId: Long, subscriberId: Long, source: DataSource?): ClassEntity? {
        // A missing class type returns null here, which fetchClassDetails turns into
        // DataNotFoundException.
        val classTypeObject = classRemoteDataSource.getClassType(classId, subscriberId) ?: return null
        return withCachedStaff(ClassMapper.toClassEntity(classTypeObject))
    }

    /**
     * Emits exactly one value per collection, or fails with DataNotFoundException when the class
     * is not found.
     */
    override fun fetchClassDetails(classId: Long, subscriberId: Long, source: DataSource?): Flow<ClassEntity> = flow {
        emit(
            fetchClassDetailsSuspend(classId, subscriberId, source)
                ?: throw DataNotFoundException("Class $classId not found")
        )
    }

    /**
     * An empty first name is passed as null, so toClassEvents gets null rather than an empty
     * string, as it can in removeClassesFromCalendar.
     */
    override suspend fun addClassesToCalendar(calendarId: Long, classes: List<ClassEntity>, userFirstName: String): List<Long> =
        calendarEventSource.insertEvents(calendarId, classes.toClassEvents(userFirstName.ifEmpty { null }))

    override suspend fun scheduleClassReminders(reminderTimeInMinutes: Int, calendarEventIds: List<Long>): List<Long> =
        calendarEventSource.updateReminderTimes(reminderTimeInMinutes, calendarEventIds)

    override fun fetchClassPaymentStatus(classId: Long, subscriberId: Long, source: DataSource?): Flow<ClassPaymentStatusType?> = flow {
        // Emits null when the remote call returns no payment status object.
        emit(classRemoteDataSource.getClassPaymentStatus(classId, subscriberId)?.toPaymentStatusType())
    }

    private suspend fun withCachedStaff(classEntity: ClassEntity): ClassEntity {
        // Staff rows are looked up by staff id plus the class location's site id as a string.
        val siteId = classEntity.location.siteId.toString()
        // Only NamedStaff and SubstituteStaff carry a staff record to replace. The wrapper type is
        // kept, and any other choice passes through unchanged.
        val instructor = when (val choice = classEntity.instructor) {
            is StaffChoice.NamedStaff -> StaffChoice.NamedStaff(cachedStaff(choice.staff, siteId))
            is StaffChoice.SubstituteStaff -> StaffChoice.SubstituteStaff(cachedStaff(choice.staff, siteId))
            else -> choice
        }
        return classEntity.copy(instructor = instructor)
    }

    /**
     * Falls back to the remote staff record when the cache has no row for that staff and site.
     */
    private suspend fun cachedStaff(staff: StaffEntity, siteId: String): StaffEntity =
        staffDao.getStaff(staff.staffId, siteId)?.let { ClientMapper.toClient(it) } ?: staff

    private fun ClassPaymentStatus.toPaymentStatusType(): ClassPaymentStatusType {
        // Status text has underscores and spaces removed and is compared, ignoring case, with enum
        // names also stripped of underscores. For example, "has payment method" and
        // HAS_PAYMENT_METHOD both become "haspaymentmethod" and match. A null status matches
        // nothing.
        val statusName = status?.replace("_", "")?.replace(" ", "")
        val fromStatus = ClassPaymentStatusType.values().firstOrNull {
            it.name.replace("_", "").equals(statusName, ignoreCase = true)
        }
        return when {
            // A matched status other than UNKNOWN wins; otherwise hasPaymentMethod decides. For
            // example, status "unknown" with a payment method on file gives HAS_PAYMENT_METHOD.
            fromStatus != null && fromStatus != ClassPaymentStatusType.UNKNOWN -> fromStatus
            hasPaymentMethod -> ClassPaymentStatusType.HAS_PAYMENT_METHOD
            else -> ClassPaymentStatusType.UNKNOWN
        }
    }
}
