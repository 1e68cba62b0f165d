/*
 * Adds the request's classes to a calendar through ClassService and reads the reminder offset from
 * CalendarGateway. It may then schedule reminders for the created event ids, and it returns those
 * ids.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model2.SuspendInvoker
import request.AddClassesRequest
import repository.ClassService
import calendar.CalendarGateway

class AddClassesToCalendar(
    private val classRepositoryLegacy: ClassService,
    private val userSettingsStorage: CalendarGateway
) : SuspendInvoker<AddClassesRequest, List<Long>> {
    override suspend fun invoke(param: AddClassesRequest?): List<Long> {
        val request = param ?: throw IllegalArgumentException()
        // The ids returned here feed both the reminder step and the result, so reminders refer to
        // exactly the events just added.
        val eventIds = classRepositoryLegacy.addClassesToCalendar(request.calendarId, request.classes, request.userFirstName)
        val minutes = userSettingsStorage.reminderMinutes()
        // Reminders are only scheduled when a positive reminder offset is set
        if (minutes > 0) {
            classRepositoryLegacy.scheduleClassReminders(minutes, eventIds)
        }
        return eventIds
    }

}
