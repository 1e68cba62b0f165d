/*
 * Converts booked class data into the domain class object and the app's staff into domain staff,
 * filling new objects in place. Times are moved into the device's zone before they are split into
 * date and time strings.
 */
package payments

import com.mindbodyonline.domain.ClassTypeObject
import com.mindbodyonline.domain.Location
import com.mindbodyonline.domain.Staff
import com.weldaza.fma.model.ClassData
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Maps the app's staff records to the domain staff used by the schedule screens. */
object ClassDataMapper {

    /** The booked [classData] as the domain class the calendar and schedule screens take, in the device's zone. */
    @JvmStatic
    fun map(classData: ClassData): ClassTypeObject = ClassTypeObject().apply {
        // The zone is read once so that the location's timezone and the start and end strings all
        // use the same zone.
        val zoneId = ZoneId.systemDefault()
        // Missing ids become 0.
        id = classData.id ?: 0
        classDescriptionId = classData.classDescription.id ?: 0
        // A blank description name falls back to the class's own name, or to empty text when that
        // is null.
        name = classData.classDescription.name.ifBlank { classData.name.orEmpty() }
        description = classData.classDescription.description
        prerequisiteNotes = classData.classDescription.prereq
        // A null staff or location leaves that field as the new object had it.
        classData.staff?.let { staff = toStaff(it) }
        classData.location?.let { place ->
            location = Location().apply {
                id = place.id ?: 0
                siteId = place.siteId ?: 0
                name = place.name
                address = place.address
                city = place.city
                stateProvCode = place.stateProvCode
                postalCode = place.postalCode
                phone = place.phone
                // The location gets the device zone, not a zone taken from the class data.
                timezoneId = zoneId.id
            }
        }
        // For example, a start at 18:30 in the device zone gives a yyyy-MM-dd dateString and a
        // startTimeString of 18:30:00.
        classData.startDateTime?.toInstant()?.atZone(zoneId)?.let { start ->
            dateString = start.toLocalDate().format(DateTimeFormatter.ISO_LOCAL_DATE)
            startTimeString = start.toLocalTime().format(DateTimeFormatter.ISO_LOCAL_TIME)
        }
        classData.endDateTime?.toInstant()?.atZone(zoneId)?.let { end ->
            endTimeString = end.toLocalTime().format(DateTimeFormatter.ISO_LOCAL_TIME)
        }
    }

    @JvmStatic
    fun mapStaff(staff: com.weldaza.fma.model.Staff?): Staff? = staff?.let(::toStaff)

    @JvmStatic
    fun toStaff(staff: com.weldaza.fma.model.Staff): Staff = Staff().apply {
        id = staff.id ?: 0L
        firstName = staff.firstName
        lastName = staff.lastName
        name = staff.name
        imageUrl = staff.imageUrl
        bio = staff.bio
        // A null isMale stays null rather than defaulting to either value.
        gender = when (staff.isMale) {
            true -> "Male"
            false -> "Female"
            null -> null
        }
        isMasked = staff.isMasked
    }
}
