package com.weldaza.fma.feature.book.presentation.viewmodel

import com.weldaza.fma.model.ClassSchedule

/**
 * Predicate for finding class description that requires prerequisite
 */
internal object ScheduleEnrollmentDetailViewModelShouldShowPrerequisitesClosure : (ClassSchedule) -> Boolean {
    override fun invoke(schedule: ClassSchedule): Boolean {
        // True only when a class description exists and its prereq is neither null nor empty.
        return schedule.classDescription?.prereq.isNullOrEmpty().not()
    }
}
