// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.ui.param

import android.os.Parcelable
import com.mindbodyonline.pickaspot.domain.ClassId
import com.mindbodyonline.pickaspot.domain.ClassInstanceId
import com.mindbodyonline.pickaspot.domain.ClassLocation
import com.mindbodyonline.pickaspot.domain.LocationId
import com.mindbodyonline.pickaspot.domain.SiteId
import kotlinx.parcelize.Parcelize

/** The class a spot is picked in, and what the picker may do. */
data class ClassConfiguration(
    val classId: ClassId,
    val classLocation: ClassLocation,
    val canWaitlist: Boolean,
    val readOnly: Boolean,
    val associatedPasses: List<String>?,
    val classInstanceId: ClassInstanceId? = null,
)

/** [ClassConfiguration] as navigation arguments. */
@Parcelize
data class ClassConfigurationAndroid(
    val classId: String,
    val locationId: String,
    val siteId: String,
    val sessionTypeId: String?,
    val canWaitlist: Boolean,
    val readOnly: Boolean,
    val associatedPasses: List<String>?,
    val classInstanceId: String?,
) : Parcelable {
    fun toDomain(): ClassConfiguration = ClassConfiguration(
        classId = ClassId(classId),
        classLocation = ClassLocation(LocationId(locationId), SiteId(siteId), sessionTypeId),
        canWaitlist = canWaitlist,
        readOnly = readOnly,
        associatedPasses = associatedPasses,
        classInstanceId = classInstanceId?.let { ClassInstanceId(it) },
    )
}

fun ClassConfiguration.toAndroid(): ClassConfigurationAndroid = ClassConfigurationAndroid(
    classId = classId.value,
    locationId = classLocation.locationId.value,
    siteId = classLocation.siteId.value,
    sessionTypeId = classLocation.sessionTypeId,
    canWaitlist = canWaitlist,
    readOnly = readOnly,
    associatedPasses = associatedPasses,
    classInstanceId = classInstanceId?.value,
)
