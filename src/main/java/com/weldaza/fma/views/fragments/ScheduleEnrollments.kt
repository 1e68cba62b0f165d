package com.weldaza.fma.views.fragments

/**
 * The enrollments (workshops) tab: the sessions of the tab's enrollment programs, listed like the single-day
 * enrollments, each opening its enrollment details.
 */
class ScheduleEnrollments : ScheduleSingleDayEnrollments()
