package app.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Entity that represents the waiting list for the class.
 *
 * @property id Waitlisting identifier.
 * @property position Position in the waitlist queue.
 */
@Parcelize
data class WaitlistingEntity(val id: Long, val position: Int) : Parcelable
