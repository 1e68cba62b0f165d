/*
 * Separates three success cases: one appointment, one class, or a list of classes. The list case
 * carries a ZoneId instead of a nullable first name.
 */
package com.weldaza.fma.feature.book

import app.model2.ClassEntity
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassData
import java.time.ZoneId

sealed class BookingSuccessDialogType {
    class AppointmentDialogType(val appointment: Appointment, val firstName: String?): BookingSuccessDialogType()
    class ClassDialogType(val classObj: ClassEntity, val firstName: String?): BookingSuccessDialogType()
    class ClassListDialogType(val list: ArrayList<ClassData>, val locationZoneId: ZoneId): BookingSuccessDialogType()
}
