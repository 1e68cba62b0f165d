/*
 * An appointment record where every field is nullable with a null default, so partial instances
 * can be built. It can be passed by `Parcelable` or `Serializable`.
 */
package com.weldaza.fma.model

import android.os.Parcelable
import com.weldaza.fma.core.domain.SubscriberClientId
import java.io.Serializable
import java.util.Date
import kotlinx.parcelize.Parcelize

/** A booked (or requested) appointment of a client with a staff member. */
@Parcelize
data class Appointment(
    val id: Long? = null,
    val program: Program? = null,
    val sessionType: SessionType? = null,
    val staff: Staff? = null,
    val location: Location? = null,
    val subscriberClientId: SubscriberClientId? = null,
    val startDateTime: Date? = null,
    val endDateTime: Date? = null,
    val notes: String? = null
) : Serializable, Parcelable {
    /**
     * Another name for `id`; no separate value is stored.
     */
    val appointmentID: Long?
        get() = id
}
