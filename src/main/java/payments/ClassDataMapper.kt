package payments

import com.mindbodyonline.domain.Staff

/** Maps the app's staff records to the domain staff used by the schedule screens. */
object ClassDataMapper {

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
        gender = when (staff.isMale) {
            true -> "Male"
            false -> "Female"
            null -> null
        }
        isMasked = staff.isMasked
    }
}
