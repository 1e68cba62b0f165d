/*
 * Builds the HeaderModel for a class, an appointment or a class schedule. Each builder fills
 * title, subtitle, a details line of dates and times, and a location footnote, turning missing
 * parts into empty strings. The class builder reuses the object's preformatted strings. The
 * appointment builder follows the device's date and time settings, and the schedule builder uses a
 * medium localized date style.
 */
package header

import android.content.Context
import android.text.format.DateFormat
import com.mindbodyonline.domain.ClassTypeObject
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import model.HeaderModel
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The header shown above the services that can pay for a class, appointment or enrollment. */
object HeaderFactory {

    /**
     * Details join the date and a start-end range with a comma, e.g. date "D", start "9:00" and
     * end "10:00" give "D, 9:00 - 10:00". With no times the line is just "D", and with nothing it
     * is empty.
     */
    @JvmStatic
    fun fromClassType(classTypeObject: ClassTypeObject, context: Context): HeaderModel =
        HeaderModel(
            title = classTypeObject.name,
            subtitle = classTypeObject.staff.toString(),
            details = listOfNotNull(
                classTypeObject.dateString,
                listOfNotNull(classTypeObject.startTimeString, classTypeObject.endTimeString)
                    .joinToString(" - ")
                    .ifEmpty { null },
            ).joinToString(", "),
            footnote = classTypeObject.location.name.orEmpty(),
        )

    @JvmStatic
    fun fromAppointment(appointment: Appointment, context: Context): HeaderModel {
        val dateFormat = DateFormat.getMediumDateFormat(context)
        val timeFormat = DateFormat.getTimeFormat(context)
        val start = appointment.startDateTime
        val end = appointment.endDateTime
        // Without a start the details are empty, and a missing end leaves only the start time
        // after the date.
        val details = if (start != null) {
            val times = listOfNotNull(timeFormat.format(start), end?.let { timeFormat.format(it) }).joinToString(" - ")
            "${dateFormat.format(start)}, $times"
        } else {
            ""
        }
        return HeaderModel(
            title = appointment.sessionType?.name.orEmpty(),
            subtitle = appointment.staff?.name.orEmpty(),
            details = details,
            footnote = appointment.location?.name.orEmpty(),
        )
    }

    @JvmStatic
    fun fromSchedule(classSchedule: ClassSchedule, context: Context): HeaderModel {
        val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        // A schedule with only one of the two dates shows that date alone, with no dangling dash.
        val dates = listOfNotNull(
            classSchedule.startDate?.format(dateFormatter),
            classSchedule.endDate?.format(dateFormatter),
        ).joinToString(" - ")
        return HeaderModel(
            title = classSchedule.classDescription?.name.orEmpty(),
            subtitle = classSchedule.staff?.name.orEmpty(),
            details = dates,
            footnote = classSchedule.location?.name.orEmpty(),
        )
    }
}
