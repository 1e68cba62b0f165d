package com.weldaza.fma.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** A staff member (instructor or appointment provider) of the MINDBODY site. */
@Parcelize
data class Staff(
    var id: Long? = null,
    var firstName: String = "",
    var lastName: String = "",
    var imageUrl: String? = null,
    var bio: String? = null,
    var isMale: Boolean? = null,
    var isMasked: Boolean = false
) : Serializable, Parcelable {
    val name: String
        get() = "$firstName $lastName".trim()

    companion object {
        /** Orders staff by name, case-insensitively; staff without a record go last. */
        @JvmStatic
        fun getComparatorByName(): Comparator<Staff?> =
            nullsLast(compareBy(String.CASE_INSENSITIVE_ORDER) { staff: Staff -> staff.name })
    }
}
